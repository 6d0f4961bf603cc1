/*
 * Request body for the Areas and IsHasAreas calls, carrying parentId.
 */
package com.talrolio.shipper.common.dto;

public class ParentIdDTO {

    private String parentId;

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
