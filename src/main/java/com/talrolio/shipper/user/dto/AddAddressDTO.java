/*
 * Carries one contact's phone, name, address and code as a single object. When Gson serializes it,
 * the address field goes out under the key "detailAddress" and the other fields keep their own
 * names.
 */
package com.talrolio.shipper.user.dto;

import com.google.gson.annotations.SerializedName;

/**
 * @描述: 添加多地址类
 */
public class AddAddressDTO {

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
    @SerializedName("detailAddress")
    private String contactAddress;

    private String code;

    /**
     * The accessors are final, so subclasses cannot override them; Gson reads and writes the
     * fields directly, so they do not shape the JSON.
     */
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
