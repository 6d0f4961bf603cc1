package com.talrolio.shipper.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrolio.shipper.user.utils.WxPay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's app starts this screen with its pay answer; the answer goes on to the order detail
 * screen as the broadcast "com.talrolio.shipper.resp" with its errCode.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxPay.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq request) {
    }

    @Override
    public void onResp(BaseResp response) {
        sendBroadcast(new Intent("com.talrolio.shipper.resp").putExtra("errCode", response.errCode));
        finish();
    }
}
