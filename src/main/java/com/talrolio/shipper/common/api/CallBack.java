package com.talrolio.shipper.common.api;

import com.talrolio.shipper.common.utils.LogUtils;

/**
 * Receives the answer of one API call on the main thread. A reply with a non-zero status still
 * reaches onSuccess; transport and parse failures reach onError.
 */
public abstract class CallBack<T> {

    public abstract void onSuccess(T result);

    public void onError(int errorCode, String msg) {
        LogUtils.e(errorCode + ":" + msg);
    }
}
