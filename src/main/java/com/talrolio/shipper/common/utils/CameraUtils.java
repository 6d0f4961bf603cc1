/*
 * takePicture and cropPicture each create a fresh, timestamped JPEG file and point the other app's
 * output at it, while selectPicture just asks the gallery for an image. The file is remembered in
 * static fields, so each new camera or crop intent replaces the previous one. Read the path before
 * building another intent.
 */
package com.talrolio.shipper.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Builds the camera, album and crop intents. The file the camera or the crop writes is kept in
 * mCurrentFile and its path in mCurrentPhotoPath.
 */
public class CameraUtils {

    public static File mCurrentFile;
    public static String mCurrentPhotoPath;

    public static Intent takePicture(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newImageFile(context, "photo")));
        return intent;
    }

    public static Intent selectPicture(Context context) {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /** a square crop of 300x300 */
    public static Intent cropPicture(Context context, Uri uri) {
        return cropPicture(context, uri, 300, 300);
    }

    public static Intent cropPicture(Context context, Uri uri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // The cropped image is written to the output file instead of being returned in the result
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newImageFile(context, "crop")));
        return intent;
    }

    private static File newImageFile(Context context, String prefix) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; the app's
        // internal files directory is used then.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        mCurrentFile = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = mCurrentFile.getAbsolutePath();
        return mCurrentFile;
    }
}
