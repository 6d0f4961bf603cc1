/*
 * Pairs two strings, findType and qrcode, with plain accessors; neither is checked, so either may
 * be null.
 */
package com.talrolio.shipper.user.dto;

public class OrderDetailDTO {
    private String findType;
    private String qrcode;

    public String getFindType() {
        return findType;
    }

    public void setFindType(String findType) {
        this.findType = findType;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
