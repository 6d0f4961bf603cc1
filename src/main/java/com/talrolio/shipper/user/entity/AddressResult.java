/*
 * A Result whose resultData array Gson maps to a list of Address records; getData returns null
 * when the key is absent.
 */
package com.talrolio.shipper.user.entity;

import com.google.gson.annotations.SerializedName;
import com.talrolio.shipper.common.entity.Result;
import java.util.List;

public class AddressResult extends Result {

    @SerializedName("resultData")
    private List<Address> data;

    public List<Address> getData() {
        return data;
    }
}
