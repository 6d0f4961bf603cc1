/*
 * Extends Result so that Gson maps the "resultData" JSON object into one OrderDetail; the value is
 * null if the key is missing.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import com.talrolio.shipper.common.entity.Result;

public class OrderDetailResult extends Result {

    @SerializedName("resultData")
    private OrderDetail data;

    public OrderDetail getData() {
        return data;
    }

    public void setData(OrderDetail data) {
        this.data = data;
    }

}
