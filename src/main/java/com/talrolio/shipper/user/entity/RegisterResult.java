/*
 * A Result whose resultData object carries a token, an alias and a tag, each read through a
 * getter.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import com.talrolio.shipper.common.entity.Result;

public class RegisterResult extends Result {

    @SerializedName("resultData")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested class, so it can be created without a RegisterResult instance.
     */
    public static class Data {
        private String token;
        private String alias;
        private String tag;

        public String getToken() {
            return token;
        }

        public String getAlias() {
            return alias;
        }

        public String getTag() {
            return tag;
        }
    }
}
