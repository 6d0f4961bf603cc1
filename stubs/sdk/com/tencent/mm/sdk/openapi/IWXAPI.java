// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(PayReq request);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
