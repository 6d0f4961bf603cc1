/*
 * Write-only holder of an account, a password and a numeric user state, set one by one and never
 * read in this class.
 */
package com.talrolio.shipper.user.dto;

public class LoginDTO {

    private String account;
    private String password;
    /**
     * An int, so it stays 0 if it is never set.
     */
    private int userState;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }
}
