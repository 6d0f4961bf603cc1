/*
 * Holds the old and the new password side by side, and both can only be set.
 */
package com.talrolio.shipper.user.dto;

public class PasswordDTO {

    private String oldPwd;
    private String newPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
