/*
 * Holds one order code under the snake_case field name order_code, set only.
 */
package com.talrolio.shipper.user.dto;

public class OrderPayStateDTO {

    private String order_code;

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }
}
