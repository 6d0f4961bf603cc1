/*
 * Sends info and error messages to the Android log under one fixed tag, and checks Config.DEBUG
 * again on each call.
 */
package com.talrolio.shipper.common.utils;

import android.util.Log;

import com.talrolio.shipper.Config;

/**
 * Writes to the log in debug builds only.
 */
public class LogUtils {

    /**
     * Every message shares this tag, so filtering the log by it shows them all.
     */
    private static final String TAG = "shipper";

    public static void i(String msg) {
        if (Config.DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (Config.DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
