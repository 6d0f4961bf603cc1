/*
 * Result envelope with Gson mapping the resultData key onto a Price field named data.
 */
package com.talrolio.shipper.common.entity;

import com.google.gson.annotations.SerializedName;

public class PriceResult extends Result {
	@SerializedName("resultData")
	private Price data;

	public Price getData() {
		return data;
	}

	public void setData(Price data) {
		this.data = data;
	}
}
