/*
 * Each method pairs a DTO with an endpoint path and the Gson class of its reply. It wraps the
 * caller's CallBack in an AsyncCallBack for that class and hands both to BaseApiClient.post.
 * Replies arrive on the main thread. A reply with a non-zero status still reaches onSuccess, after
 * its message is toasted.
 */
package com.talrolio.shipper.common.api;

import android.content.Context;

import com.talrolio.shipper.common.dto.AddressVersionDTO;
import com.talrolio.shipper.common.dto.ParentIdDTO;
import com.talrolio.shipper.common.dto.ReleaseDTO;
import com.talrolio.shipper.common.entity.AreasResult;
import com.talrolio.shipper.common.entity.IsHasAreasResult;
import com.talrolio.shipper.common.entity.ProvinceAreasResult;
import com.talrolio.shipper.common.entity.Result;

/**
 * Static wrappers for the endpoints shared by the send form and the area pickers.
 */
public class CommonApiClient extends BaseApiClient {

    /**
     * The reply is parsed only as the base Result, so the caller sees just the status and the
     * message.
     */
    public static void orderRelease(Context context, ReleaseDTO params, CallBack<Result> callback) {
        AsyncCallBack<Result> asyncCallBack = new AsyncCallBack<>(context, callback, Result.class);
        post(context, getAbsoluteUrl("customer/OrderRelease"), params, asyncCallBack);
    }

    public static void getAreas(Context context, ParentIdDTO params, CallBack<AreasResult> callback) {
        AsyncCallBack<AreasResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                AreasResult.class);
        post(context, getAbsoluteUrl("common/Areas"), params, asyncCallBack);
    }

    public static void getIsHasAreas(Context context, ParentIdDTO params, CallBack<IsHasAreasResult> callback) {
        AsyncCallBack<IsHasAreasResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                IsHasAreasResult.class);
        post(context, getAbsoluteUrl("common/IsHasAreas"), params, asyncCallBack);
    }

    /**
     * The version in the DTO is sent with the request; the reply carries the area tree and its own
     * version.
     */
    public static void getProvinceAreas(Context context, AddressVersionDTO params,
                                        CallBack<ProvinceAreasResult> callback) {
        AsyncCallBack<ProvinceAreasResult> asyncCallBack = new AsyncCallBack<>(context, callback,
                ProvinceAreasResult.class);
        post(context, getAbsoluteUrl("common/ProvinceAreas"), params, asyncCallBack);
    }
}
