// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry). It pays
// nothing itself: WeChat counts as installed only when its app (com.tencent.mm) is on the device,
// which it never is here, and a request is handed to that app to pay. That app answers by starting
// this app's wxapi.WXPayEntryActivity with the int extra "errCode", which handleIntent reads.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(PayReq request) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(WECHAT_PACKAGE);
                intent.putExtra("appId", registeredAppId);
                intent.putExtra("partnerId", request.partnerId);
                intent.putExtra("prepayId", request.prepayId);
                intent.putExtra("packageValue", request.packageValue);
                intent.putExtra("nonceStr", request.nonceStr);
                intent.putExtra("timeStamp", request.timeStamp);
                intent.putExtra("sign", request.sign);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("errCode")) {
                    return false;
                }
                BaseResp response = new BaseResp();
                response.errCode = intent.getIntExtra("errCode", 0);
                handler.onResp(response);
                return true;
            }
        };
    }
}
