/*
 * Holds an account, an SMS code and a password, each with a getter and a setter, so the values set
 * can be read back.
 */
package com.talrolio.shipper.user.dto;

public class RegisterDTO {

    private String account;
    private String smsCode;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Returns the value exactly as set, because this class does no hashing or checking.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
