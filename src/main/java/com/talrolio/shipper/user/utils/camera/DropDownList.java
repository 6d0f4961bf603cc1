/*
 * Puts a DialogPhotoChooseView into a Dialog with no title, pinned to the bottom at full width. It
 * passes the dialog back to the view so its buttons can dismiss it, then shows the dialog and
 * returns it.
 */
package com.talrolio.shipper.user.utils.camera;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows a choice view in a dialog at the bottom of the screen.
 */
public class DropDownList {

    public static Dialog showDialog(Activity activity, DialogPhotoChooseView view) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setDialog(dialog);
        dialog.show();
        return dialog;
    }
}
