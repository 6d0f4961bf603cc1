/*
 * The whole area tree with its version number, as Gson reads it; getData returns null when the key
 * is absent.
 */
package com.talrolio.shipper.common.entity;

import java.util.ArrayList;

public class ProvinceAreas {

    private int version;
    private ArrayList<ProvinceArea> data;

    public int getVersion() {
        return version;
    }

    public ArrayList<ProvinceArea> getData() {
        return data;
    }
}
