/*
 * Extends Result so that Gson maps the "resultData" JSON array into a list of Points; the list is
 * null if the key is missing.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import com.talrolio.shipper.common.entity.Result;

import java.util.List;

public class MyPointsResult extends Result {
	@SerializedName("resultData")
	private List<Points> data;

	public List<Points> getData() {
		return data;
	}

	public void setData(List<Points> data) {
		this.data = data;
	}
}
