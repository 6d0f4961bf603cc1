package com.talrolio.shipper.user.eventbus;

/**
 * Carries the address of the avatar just uploaded.
 */
public class ContactsEvent {

    private String imageUrl;

    public ContactsEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
