/*
 * Holds a phone number, an SMS code and a password together, each with a getter and a setter, so
 * the values set can be read back.
 */
package com.talrolio.shipper.user.dto;

public class FindPasswdDTO {

    private String phoneNumber;
    private String smsCode;
    private String password;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Returns the password exactly as set, because this class does no hashing.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
