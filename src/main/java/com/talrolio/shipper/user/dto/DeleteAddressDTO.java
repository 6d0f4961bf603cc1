/*
 * Holds a single code that is set through its setter and has no getter.
 */
package com.talrolio.shipper.user.dto;

public class DeleteAddressDTO {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
