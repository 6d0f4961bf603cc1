/*
 * Holds one points record: an int id and four strings for the amount, the in/out marker, the name
 * and the time. The annotation on id names the same key as the field, so it does not change how
 * the field maps.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;

public class Points {

	@SerializedName("id")
	private int id;
	/**
	 * The amount stays a String, so it must be parsed before it can be summed.
	 */
	private String pointAmount;
	private String pointInOut;
	private String pointName;
	private String pointTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPointAmount() {
		return pointAmount;
	}

	public void setPointAmount(String pointAmount) {
		this.pointAmount = pointAmount;
	}

	public String getPointInOut() {
		return pointInOut;
	}

	public void setPointInOut(String pointInOut) {
		this.pointInOut = pointInOut;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getPointTime() {
		return pointTime;
	}

	public void setPointTime(String pointTime) {
		this.pointTime = pointTime;
	}
}
