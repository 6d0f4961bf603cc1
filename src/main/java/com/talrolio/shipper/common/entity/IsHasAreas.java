/*
 * Holds one flag read by Gson; it stays false when the JSON lacks it.
 */
package com.talrolio.shipper.common.entity;

public class IsHasAreas {

    private boolean state;

    public boolean getState() {
        return state;
    }
}
