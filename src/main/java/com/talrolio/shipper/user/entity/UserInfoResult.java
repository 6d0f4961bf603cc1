/*
 * A Result whose resultData object holds the user's name, phone, image, age and profession, all as
 * strings, plus imageUrl.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import com.talrolio.shipper.common.entity.Result;

public class UserInfoResult extends Result {

    @SerializedName("resultData")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can create it without an outer instance; a field missing from
     * the JSON stays null.
     */
    public static class Data {
        private String userName;
        private String userPhone;
        private String userImage;
        /** the address of an image just uploaded */
        private String imageUrl;
        /**
         * Age is a string, so it keeps whatever text the server sends.
         */
        private String age;
        private String profession;

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAge() {
            return age;
        }

        public String getProfession() {
            return profession;
        }
    }
}
