/*
 * Extends Result so that the "resultData" object becomes a WxPayParams; the field is
 * package-private, so same-package code can also reach it directly.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import com.talrolio.shipper.common.entity.Result;

public class WxPayParamsResult extends Result {
	@SerializedName("resultData")
    WxPayParams data;

    public WxPayParams getData() {
        return data;
    }

    public void setData(WxPayParams data) {
        this.data = data;
    }
}
