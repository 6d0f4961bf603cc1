/*
 * Holds one field, phoneNumber, which Gson writes under that name.
 */
package com.talrolio.shipper.common.dto;

public class VcodeDTO {

    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
