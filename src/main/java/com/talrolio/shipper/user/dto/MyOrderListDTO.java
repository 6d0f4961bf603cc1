/*
 * Adds an order-state filter to the paging fields of PagingDTO; MyOrderFragment fills it from its
 * tab type.
 */
package com.talrolio.shipper.user.dto;

import com.talrolio.shipper.common.dto.PagingDTO;

public class MyOrderListDTO extends PagingDTO {
    private int orderStates;

    public int getOrderStates() {
        return orderStates;
    }

    public void setOrderStates(int orderStates) {
        this.orderStates = orderStates;
    }
}
