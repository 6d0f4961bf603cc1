/*
 * Base reply read by Gson: AsyncCallBack compares status with Config.OK and toasts the message
 * otherwise.
 */
package com.talrolio.shipper.common.entity;

public class Result {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
