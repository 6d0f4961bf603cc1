package com.talrolio.shipper.common.listener;

import android.app.Activity;
import android.view.View;

import com.talrolio.shipper.common.utils.CameraUtils;

/**
 * Opens the album; the picked picture comes back to the activity with request code 2002.
 */
public class SelectPictureListener implements View.OnClickListener {

    public static final int REQUEST_CODE = 2002;
    private final Activity activity;

    public SelectPictureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(CameraUtils.selectPicture(activity), REQUEST_CODE);
    }
}
