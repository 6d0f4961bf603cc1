package com.talrolio.shipper.common.listener;

import android.app.Activity;
import android.view.View;

import com.talrolio.shipper.common.utils.CameraUtils;

/**
 * Opens the camera; the photo comes back to the activity with request code 2001.
 */
public class TakePictureListener implements View.OnClickListener {

    public static final int REQUEST_CODE = 2001;
    private final Activity activity;

    public TakePictureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(CameraUtils.takePicture(activity), REQUEST_CODE);
    }
}
