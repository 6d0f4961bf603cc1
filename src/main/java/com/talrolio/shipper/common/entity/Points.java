/*
 * Holds two integer counts, Integration and Orders, both 0 until set; the fields are capitalised
 * but the accessors use getX and setX.
 */
package com.talrolio.shipper.common.entity;

public class Points {

	private int Integration;
	private int Orders;

	public int getIntegration() {
		
		return Integration;
	}

	public void setIntegration(int integration) {
		Integration = integration;
	}

	public int getOrders() {
		return Orders;
	}

	public void setOrders(int orders) {
		Orders = orders;
	}

}
