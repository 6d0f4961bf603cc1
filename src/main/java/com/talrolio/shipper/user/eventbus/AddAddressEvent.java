/*
 * Carries one refresh flag; MyAddressFragment's handler reloads its list from page 1 only when the
 * flag is true.
 */
package com.talrolio.shipper.user.eventbus;

public class AddAddressEvent {
    private boolean isRefreshAddress;

    public AddAddressEvent(boolean isRefreshAddress) {
        this.isRefreshAddress = isRefreshAddress;
    }

    public void setRefreshAddress(boolean refreshAddress) {
        isRefreshAddress = refreshAddress;
    }

    public boolean isRefreshAddress() {
        return isRefreshAddress;
    }
}
