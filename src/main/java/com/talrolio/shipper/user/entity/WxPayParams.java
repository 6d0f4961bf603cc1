/*
 * Six string fields, read only through getters: partner id, prepay id, package value, nonce,
 * timestamp and signature; the timestamp is kept as text.
 */
package com.talrolio.shipper.user.entity;

public class WxPayParams {

    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String noncestr;
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
