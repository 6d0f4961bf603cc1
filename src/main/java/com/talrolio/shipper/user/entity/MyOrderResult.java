/*
 * A Result whose resultData list is mapped to MyOrder items and returned as it is by getData.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import com.talrolio.shipper.common.entity.Result;
import java.util.List;

public class MyOrderResult extends Result {

    @SerializedName("resultData")
    private List<MyOrder> data;

    public List<MyOrder> getData() {
        return data;
    }
}
