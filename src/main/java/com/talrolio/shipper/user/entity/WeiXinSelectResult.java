/*
 * Extends Result so that the "resultData" object becomes a WeiXinResultSelect, which callers reach
 * through getData().getTradeState().
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import com.talrolio.shipper.common.entity.Result;

public class WeiXinSelectResult extends Result {

    @SerializedName("resultData")
    private WeiXinResultSelect data;

    public WeiXinResultSelect getData() {
        return data;
    }

    public void setData(WeiXinResultSelect data) {
        this.data = data;
    }

}
