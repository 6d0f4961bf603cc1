/*
 * Reads the JSON key "trade_state" into an int; if the key is absent, the field stays 0.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;

public class WeiXinResultSelect {

    @SerializedName("trade_state")
    private int tradeState;

    public int getTradeState() {
        return tradeState;
    }

    public void setTradeState(int tradeState) {
        this.tradeState = tradeState;
    }

}
