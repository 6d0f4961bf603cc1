/*
 * Holds the details of one published shipment: start and end names, publisher and receiver names
 * and phones, price, goods name, code, send time and remark. It has only getters and setters, with
 * every String starting null and price starting at 0.0.
 */
package com.talrolio.shipper.common.dto;

public class ReleaseDTO {
	private String startName;
	private String endName;
	private String publishUserName;
	private String publishUserPhone;
	private String receiveUserName;//收货人姓名
	/**
	 * The accessors are getReceiveUserphone and setReceiveUserphone, with a lowercase p, unlike
	 * getPublishUserPhone.
	 */
	private String receiveUserphone;
	/**
	 * The field is capitalised, but the accessors are getPrice and setPrice, and the setter can
	 * assign it without this because the parameter differs in case.
	 */
	private double Price;
	private String goodsName;
	private String code;
	/**
	 * Send time is stored as a plain String, so no date format is checked here.
	 */
	private String orderSendTime;
	private String remark;

	public String getOrderSendTime() {
		return orderSendTime;
	}

	public void setOrderSendTime(String orderSendTime) {
		this.orderSendTime = orderSendTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getStartName() {
		return startName;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

	public String getEndName() {
		return endName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public String getPublishUserName() {
		return publishUserName;
	}

	public void setPublishUserName(String publishUserName) {
		this.publishUserName = publishUserName;
	}

	public String getPublishUserPhone() {
		return publishUserPhone;
	}

	public void setPublishUserPhone(String publishUserPhone) {
		this.publishUserPhone = publishUserPhone;
	}

	public String getReceiveUserName() {
		return receiveUserName;
	}

	public void setReceiveUserName(String receiveUserName) {
		this.receiveUserName = receiveUserName;
	}

	public String getReceiveUserphone() {
		return receiveUserphone;
	}

	public void setReceiveUserphone(String receiveUserphone) {
		this.receiveUserphone = receiveUserphone;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}


	
	
	
	
}
