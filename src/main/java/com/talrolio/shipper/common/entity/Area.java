/*
 * One area as Gson reads it: id, code and display name. It is Serializable, so it can be put in an
 * Intent or a Bundle.
 */
package com.talrolio.shipper.common.entity;

import java.io.Serializable;

public class Area implements Serializable {

    private static final long serialVersionUID = 1L;

    private String areaId;
    private String code;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
