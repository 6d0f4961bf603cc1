/*
 * Holds the same four contact fields as AddAddressDTO, with final accessors. This class has no
 * serialized-name annotation, so if Gson serializes it, contactAddress keeps its own key name.
 */
package com.talrolio.shipper.user.dto;

public class MyPointsDTO {

    /**
     * 联系人电话
     */
    private String contactPhone;

    /**
     * 联系人名称
     */
    private String contactName;

    /**
     * 详细地址
     */
    private String contactAddress;

    /**
     * No check is made on this value, so it may be null or empty.
     */
    private String code;

    public final String getContactPhone() {
        return contactPhone;
    }

    public final void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public final String getContactName() {
        return contactName;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final String getContactAddress() {
        return contactAddress;
    }

    public final void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
