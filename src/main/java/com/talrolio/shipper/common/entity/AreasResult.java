/*
 * Reply of common/Areas: Result's status and message, plus the area list under the JSON key
 * resultData.
 */
package com.talrolio.shipper.common.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class AreasResult extends Result {

    @SerializedName("resultData")
    private ArrayList<Area> data;

    public ArrayList<Area> getData() {
        return data;
    }
}
