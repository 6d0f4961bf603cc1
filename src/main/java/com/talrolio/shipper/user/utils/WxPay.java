/*
 * Sends a WeChat payment request through the WeChat SDK, using one lazily created shared instance.
 * pay keeps the context and parameters in fields and shows a toast when the parameters are null.
 * It shows another toast when WeChat is missing or too old for the API. Otherwise it registers
 * APP_ID and sends a PayReq whose fields are copied from WxPayParams.
 */
package com.talrolio.shipper.user.utils;

import android.content.Context;
import android.widget.Toast;

import com.talrolio.shipper.user.entity.WxPayParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付对象
 */
public class WxPay {


    /**
     * Used both to register the app with WeChat and as the appId of every PayReq.
     */
    public final static String APP_ID = "YOUR_WX_APP_ID";

    private static WxPay instance = null;

    IWXAPI msgApi = null;

    Context mContext;

    WxPayParams mWxPayParams;

    private WxPay() {

    }

    /**
     * The instance is created on the first call and returned unchanged on later calls.
     */
    public static WxPay getInstance() {

        if (instance == null) {
            instance = new WxPay();
        }
        return instance;
    }


    /**
     * 微信支付
     *
     * @param context              上下文对象
     * @param wx_pay_params 支付参数对象
     */
    public void pay(Context context, WxPayParams wx_pay_params) {

        mContext = context;
        mWxPayParams = wx_pay_params;

        if (wx_pay_params == null) {
            Toast.makeText(context, "参数错误", Toast.LENGTH_LONG).show();
        } else {

            // A new IWXAPI is created on each pay call, replacing the one kept from the previous
            // call.
            msgApi = WXAPIFactory.createWXAPI(context, null);
            // 将该app注册到微信
            msgApi.registerApp(APP_ID);

            // Both checks must pass before a request is built; if either fails, the user only sees
            // the toast below.
            if (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI()) {


                PayReq request = new PayReq();

                request.appId = APP_ID;
                request.partnerId =wx_pay_params.getPartnerId();
                request.prepayId = wx_pay_params.getPrepayId();
                request.packageValue = wx_pay_params.getPackageValue();
                request.nonceStr = wx_pay_params.getNoncestr();
                request.timeStamp =wx_pay_params.getTimeStamp();
                request.sign = wx_pay_params.getSign();
                // 将该app注册到微信
                msgApi.registerApp(APP_ID);
                // Hands the filled request to the WeChat app; this method does not look at the
                // returned value.
                msgApi.sendReq(request);

            } else {
                Toast.makeText(context, "您还没有安装微信，或您的微信版本不支持此功能，请在官网下载最新版微信。", Toast.LENGTH_LONG).show();
            }
        }
    }
}
