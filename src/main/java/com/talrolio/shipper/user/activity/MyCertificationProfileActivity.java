/*
 * Gets one photo of an ID card from the camera or the gallery, has CameraUtils.cropPicture crop it
 * at 800 by 480, and hands the resulting path back to the caller. createIntent stores the
 * isZhengMian flag, which picks the screen texts and the event type. Camera and gallery results
 * each start the crop. When the crop returns, returnPhoto posts an IdentifyPathEvent with
 * CameraUtils.mCurrentPhotoPath on the default EventBus and finishes.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.utils.CameraUtils;
import com.talrolio.shipper.user.eventbus.IdentifyPathEvent;

import de.greenrobot.event.EventBus;

public class MyCertificationProfileActivity extends BaseTitleActivity implements View.OnClickListener {
    @Bind(R.id.user_update_idphoto)
    ImageView mUserUpdateIdphoto;
    @Bind(R.id.user_update_info_choosealbum)
    TextView mUserUpdateInfoChoosealbum;
    @Bind(R.id.user_update_info_photograph)
    TextView mUserUpdateInfoPhotograph;
    @Bind(R.id.user_update_message)
    TextView mUserUpdateMessage;
    private int idWidth = 800;
    private int idHeight = 480;
    /**
     * Defaults to true; initData replaces it with the Intent extra, where true gives TYPE_ZHENG
     * and false gives TYPE_FANG.
     */
    private boolean isZhengMian = true;

    private int pickCode = 1001;


    @Override
    protected int getContentResId() {
        return R.layout.user_my_profile_avatar;
    }

    /**
     * initData reads this same key, and a missing extra reads as true.
     */
    public static Intent createIntent(Context context, boolean isZhengMian) {
        Intent intent = new Intent(context, MyCertificationProfileActivity.class);
        intent.putExtra("isZhengMian", isZhengMian);
        return intent;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_update_info_photograph:
                startActivityForResult(CameraUtils.takePicture(this), 2001);
                break;
            case R.id.user_update_info_choosealbum:
                startActivityForResult(CameraUtils.selectPicture(this), 2002);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Flow: camera (2001) or gallery (2002) leads to a crop started with 2003, and the crop
        // result leads to returnPhoto.
        switch (requestCode) {
            case 2001: //拍照返回
                // A camera backed out of wrote no photo, so only a taken one is cropped.
                if (resultCode == RESULT_OK) {
                    // The crop input comes from the static CameraUtils.mCurrentFile, not from the
                    // result Intent.
                    startActivityForResult(CameraUtils.cropPicture(this,
                            Uri.fromFile(CameraUtils.mCurrentFile), idWidth, idHeight), 2003);
                }
                break;
            case 2002://图片返回
                // A gallery pick is cropped from the URI in the result data; null data starts
                // nothing.
                if (data != null) {
                    startActivityForResult(CameraUtils.cropPicture(this, data.getData(), idWidth, idHeight), 2003);
                }
                break;
            case 2003://裁剪处理后的结果
                // returnPhoto ignores data and sends CameraUtils.mCurrentPhotoPath, so the path
                // delivered is whatever that static field holds.
                if (data != null) returnPhoto();
                break;
        }
    }
    @Override
    public void initView() {
        mUserUpdateInfoChoosealbum.setOnClickListener(this);
        mUserUpdateInfoPhotograph.setOnClickListener(this);

        // isZhengMian holds its field default here unless initData has already run; initData sets
        // the title again from the extra.
        if (isZhengMian) {
            setTitleText("身份证正面照");
        } else {
            setTitleText("身份证背面照");
        }
    }



    @Override
    public void initData() {
        isZhengMian = getIntent().getBooleanExtra("isZhengMian", true);
        if (isZhengMian) {
            setTitleText("身份证正面照");
            mUserUpdateMessage.setText("上传身份证正面照");
        } else {
            setTitleText("身份证反面照");
            mUserUpdateMessage.setText("上传身份证反面照");
        }
    }



    /**
     * Maps the flag to the event type that the receiving activity switches on, then finishes so
     * the user returns there.
     */
    private void returnPhoto() {
        String type;
        if(isZhengMian){
            type = IdentifyPathEvent.TYPE_ZHENG;
        }else{
            type = IdentifyPathEvent.TYPE_FANG;
        }
        EventBus.getDefault().post(new IdentifyPathEvent(CameraUtils.mCurrentPhotoPath,
                type));
        finish();
    }
}
