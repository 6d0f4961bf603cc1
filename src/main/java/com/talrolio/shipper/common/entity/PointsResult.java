/*
 * Result envelope whose JSON resultData key Gson maps onto the Points field data.
 */
package com.talrolio.shipper.common.entity;

import com.google.gson.annotations.SerializedName;

public class PointsResult extends Result {

	@SerializedName("resultData")
	private Points data;

	public Points getData() {
		return data;
	}

	public void setData(Points data) {
		this.data = data;
	}


}
