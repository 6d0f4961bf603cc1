/*
 * Panel for a bottom dialog with camera, album and cancel buttons. Each button wired through
 * setChoice first dismisses the dialog passed in through setDialog, then runs the caller's
 * listener if one was given. The constructor wires cancel with no listener, so it only closes. The
 * setters return this for chaining, and DropDownList.showDialog supplies the dialog, so a click
 * before that closes nothing.
 */
package com.talrolio.shipper.user.utils.camera;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talrolio.shipper.R;

/**
 * The photo choice: camera, album or cancel. Each choice closes the dialog that shows it.
 */
public class DialogPhotoChooseView extends LinearLayout {

    private Dialog dialog;

    public DialogPhotoChooseView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_choose_picture, this);
        setChoice(R.id.btn_cancel, null);
    }

    public DialogPhotoChooseView setCameraListener(View.OnClickListener listener) {
        setChoice(R.id.btn_take_picture, listener);
        return this;
    }

    public DialogPhotoChooseView setAlbumListener(View.OnClickListener listener) {
        setChoice(R.id.btn_choose_picture, listener);
        return this;
    }

    void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A view holds one click listener, so calling a setter twice for the same button replaces the
     * earlier wrapper.
     */
    private void setChoice(int buttonId, final View.OnClickListener listener) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
