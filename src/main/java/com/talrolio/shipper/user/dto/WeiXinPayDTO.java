/*
 * Holds an order code and an amount stored as a double, and both can only be set through setters.
 */
package com.talrolio.shipper.user.dto;

public class WeiXinPayDTO {

    private String order_code;
    private double amount;

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
