/*
 * Request body for the province-areas call, carrying one version number.
 */
package com.talrolio.shipper.common.dto;

public class AddressVersionDTO {

    private int version;

    public void setVersion(int version) {
        this.version = version;
    }
}
