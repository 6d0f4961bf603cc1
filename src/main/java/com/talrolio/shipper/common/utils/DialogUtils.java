/*
 * Shows a question in a dialog with two buttons, and only the positive one runs the caller's
 * listener.
 */
package com.talrolio.shipper.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /** Asks the question; the listener runs on "确定". */
    public static void confirm(Context context, String message, DialogInterface.OnClickListener okListener) {
        // A null negative listener means the cancel button only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", null)
                .show();
    }
}
