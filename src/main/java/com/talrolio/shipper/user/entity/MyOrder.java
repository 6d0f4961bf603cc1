/*
 * Serializable order summary with a number, a state, a publish time and start and end names. Only
 * orderState has a setter, so a state can be changed on an order object already held.
 */
package com.talrolio.shipper.user.entity;

import java.io.Serializable;

public class MyOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNumber;
    private String orderState;
    private String publishTime;
    private String startName;
    private String endName;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderState() {
        return orderState;
    }

    /**
     * The only field that can be changed after the object is built.
     */
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }
}
