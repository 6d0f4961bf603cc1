/*
 * Carries a list position that cannot change after construction; the handler subtracts one from it
 * to get an adapter index.
 */
package com.talrolio.shipper.user.eventbus;

public class DeleteAddressEvent {
    private int position;

    public DeleteAddressEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
