/*
 * Pairs an int type code with one text value, and both are set through setters only.
 */
package com.talrolio.shipper.user.dto;

public class MemberEditDTO {

    private int paramType;
    private String param;

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
