/*
 * Read-only address record, mapped by Gson, with a contact name and phone, a text address and
 * coordinates. It is Serializable, so it can be put into an Intent or a Bundle.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contactID;
    private String code;
    private String contactName;
    private String contactPhone;
    /**
     * The JSON key is detailAddress, but callers read the value through getContactAddress.
     */
    @SerializedName("detailAddress")
    private String contactAddress;
    /**
     * Stays 0.0 when the JSON has no lat or lng.
     */
    private double lat;
    private double lng;

    public String getContactID() {
        return contactID;
    }

    public String getCode() {
        return code;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
