/*
 * A node of the area tree as Gson reads it. Its children are in data, and isLast is kept as a
 * string. data starts as an empty list, so a node without a data key still yields a list.
 */
package com.talrolio.shipper.common.entity;

import java.util.ArrayList;
import java.util.List;

public class ProvinceArea {

    private String areaId;
    private String name;
    private String parentId;
    private String isLast;
    private List<ProvinceArea> data = new ArrayList<ProvinceArea>();

    public String getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getIsLast() {
        return isLast;
    }

    public List<ProvinceArea> getData() {
        return data;
    }
}
