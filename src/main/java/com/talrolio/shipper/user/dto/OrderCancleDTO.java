/*
 * Holds one order number, set through its setter and not read in this class.
 */
package com.talrolio.shipper.user.dto;

public class OrderCancleDTO {

    private String orderNumber;

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
