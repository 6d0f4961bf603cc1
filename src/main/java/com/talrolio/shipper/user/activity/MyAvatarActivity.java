/*
 * Lets the user choose an avatar picture by taking a photo or picking one from the gallery, then
 * shows a reduced bitmap of it in mUserUpdateIdphoto and keeps BitmapUtils.bitmapToString's output
 * in base64. initView registers the activity for clicks on the two text views. onClick starts the
 * camera with request 2001 or the picker with pickCode, and onActivityResult sends each result by
 * that code to getPickPic or getTakePic.
 */
package com.talrolio.shipper.user.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.utils.BitmapUtils;
import com.talrolio.shipper.common.utils.CameraUtils;

public class MyAvatarActivity extends BaseTitleActivity {

    @Bind(R.id.user_update_info_photograph)
    TextView mUserUpdateInfoPhotograph;
    @Bind(R.id.user_update_info_choosealbum)
    TextView mUserUpdateInfoChoosealbum;
    @Bind(R.id.user_update_idphoto)
    ImageView mUserUpdateIdphoto;
    /**
     * Gallery request code; it must differ from the camera's 2001, or onActivityResult could not
     * tell the two results apart.
     */
    private int pickCode = 1001;
    /**
     * String form of the last image shown; it stays null until a pick or a photo gets that far.
     */
    private String base64;

    @Override
    protected int getContentResId() {
        return R.layout.user_my_profile_avatar;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_update_info_photograph:
                startActivityForResult(CameraUtils.takePicture(this),
                        2001);
                break;
            case R.id.user_update_info_choosealbum:
                // The picker returns the chosen image as a content URI in the result's data.
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, pickCode);
                break;
        }

    }

    @Override
    public void initView() {
        setTitleText(R.string.user_icon);
        mUserUpdateInfoPhotograph.setOnClickListener(this);
        mUserUpdateInfoChoosealbum.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyAvatarActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickCode) {
            getPickPic(mUserUpdateIdphoto, data);
        } else if (requestCode == 2001) {
            getTakePic(mUserUpdateIdphoto);
        }
    }


    public void getPickPic(ImageView img, Intent data) {

        ContentResolver resolver = getContentResolver();
        if (data != null) {
            try {
                Uri originalUri = data.getData();        //获得图片的uri
                MediaStore.Images.Media.getBitmap(resolver, originalUri);
                // The DATA column resolves the content URI to a file path, which the BitmapUtils
                // calls take instead of a URI.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = this.getContentResolver().query(originalUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String filepath = cursor.getString(column_index);
                cursor.close();
                base64 = BitmapUtils.bitmapToString(filepath);
                Bitmap bmap = BitmapUtils.getSmallBitmap(filepath);
                img.setImageBitmap(bmap);        //显示图片
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    public void getTakePic(ImageView img) {
        // The path comes from the static CameraUtils.mCurrentPhotoPath, not from the result
        // Intent, so it is whatever that field holds at this point.
        String filepath = CameraUtils.mCurrentPhotoPath;
        Bitmap bmap = BitmapUtils.getSmallBitmap(filepath);
        // A null bitmap leaves both the shown image and base64 as they were.
        if(bmap != null) {
            base64 = BitmapUtils.bitmapToString(filepath);
            img.setImageBitmap(bmap);    //显示图片
        }
    }
}
