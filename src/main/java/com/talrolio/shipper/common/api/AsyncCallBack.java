package com.talrolio.shipper.common.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talrolio.shipper.Config;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.utils.ToastUtils;

/**
 * Turns the server's answer into the result class and hands it to the caller's CallBack. A
 * refusal (non-zero status) shows the server's message, a failure shows the message of its code.
 */
public class AsyncCallBack<T> {

    private final Context context;
    private final CallBack<T> callBack;
    private final Class<T> resultClass;

    public AsyncCallBack(Context context, CallBack<T> callBack, Class<T> resultClass) {
        this.context = context;
        this.callBack = callBack;
        this.resultClass = resultClass;
    }

    void onResponse(String body) {
        T result;
        try {
            result = new Gson().fromJson(body, resultClass);
        } catch (JsonParseException e) {
            result = null;
        }
        if (result == null) {
            onFailure(Config.HTTP_PARSER_ERROR);
            return;
        }
        if (result instanceof Result && ((Result) result).getStatus() != Config.OK
                && !TextUtils.isEmpty(((Result) result).getMessage())) {
            ToastUtils.showShort(context, ((Result) result).getMessage());
        }
        callBack.onSuccess(result);
    }

    void onFailure(int errorCode) {
        String msg = Config.HTTP_ERROR_LIST.get(errorCode);
        ToastUtils.showShort(context, msg);
        callBack.onError(errorCode, msg);
    }
}
