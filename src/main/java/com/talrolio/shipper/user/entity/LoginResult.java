/*
 * A Result whose resultData object holds a token; getData returns that object, or null when
 * resultData is missing.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import com.talrolio.shipper.common.entity.Result;

public class LoginResult extends Result {

    @SerializedName("resultData")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
