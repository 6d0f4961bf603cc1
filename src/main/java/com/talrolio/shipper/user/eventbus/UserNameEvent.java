/*
 * Holds one user name, set in the constructor and read through its getter.
 */
package com.talrolio.shipper.user.eventbus;

public class UserNameEvent {

    private String userName;

    public UserNameEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
