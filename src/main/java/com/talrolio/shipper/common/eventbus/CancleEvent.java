/*
 * Event object carrying an order-flow state value, set at construction and changeable later
 * through setOrderFlag.
 */
package com.talrolio.shipper.common.eventbus;

public class CancleEvent {

	private int flag;

	private int orderFlag; // 下单流程中 状态值 0初始状态

	public CancleEvent(int orderFlag) {
		this.orderFlag = orderFlag;
	}

	public int getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(int orderFlag) {
		this.orderFlag = orderFlag;
	}

}
