package com.talrolio.shipper.user.eventbus;

/**
 * Sent when a region is picked: whether it is the last level, and its area code.
 */
public class XiangAddressEvent {

    private String isLast;
    private String code;

    public XiangAddressEvent(String isLast, String code) {
        this.isLast = isLast;
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
