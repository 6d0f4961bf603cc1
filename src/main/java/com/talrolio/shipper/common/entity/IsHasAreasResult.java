/*
 * Result envelope whose JSON resultData key Gson maps onto an IsHasAreas field named data.
 */
package com.talrolio.shipper.common.entity;

import com.google.gson.annotations.SerializedName;

public class IsHasAreasResult extends Result {

	@SerializedName("resultData")
	private IsHasAreas data;

	public IsHasAreas getData() {
		return data;
	}

	public void setData(IsHasAreas data) {
		this.data = data;
	}

}
