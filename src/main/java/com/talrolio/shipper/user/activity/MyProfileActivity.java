/*
 * Shows the user's profile and lets the user change the avatar, sex, name, age, job and password.
 * initData fetches the profile through UserApiClient and fills the display TextViews. onClick
 * routes each tapped row to an edit screen or to the photo chooser. Sex comes back through
 * onActivityResult, while name, age and job are reread from PrefUtils when a MineChangedEvent
 * arrives. A new avatar goes from camera or album, through a crop, into uploadAvatar, which sends
 * the file as Base64 and posts the returned URL.
 */
package com.talrolio.shipper.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.listener.SelectPictureListener;
import com.talrolio.shipper.common.listener.TakePictureListener;
import com.talrolio.shipper.common.utils.CameraUtils;
import com.talrolio.shipper.common.utils.FileUtils;
import com.talrolio.shipper.common.utils.ImageOptions;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.user.dto.UploadImgDTO;
import com.talrolio.shipper.user.entity.UserInfoResult;
import com.talrolio.shipper.user.entity.UserPararmType;
import com.talrolio.shipper.user.eventbus.ContactsEvent;
import com.talrolio.shipper.user.eventbus.MineChangedEvent;
import com.talrolio.shipper.user.utils.camera.DialogPhotoChooseView;
import com.talrolio.shipper.user.utils.camera.DropDownList;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyProfileActivity extends BaseTitleActivity {

    @Bind(R.id.user_imageview_icon)
    ImageView mUserImageViewIcon;
    @Bind(R.id.user_name_relativelayout)
    RelativeLayout mUserNameRelativelayout;
    @Bind(R.id.user_sex_relativelayout)
    RelativeLayout mUserSexRelativelayout;
    @Bind(R.id.user_phonenum_relativelayout)
    RelativeLayout mUserPhonenumRelativelayout;
    @Bind(R.id.user_nickname_relativelayout)
    RelativeLayout mUserNicknameRelativelayout;
    @Bind(R.id.user_changepwd_relativelayout)
    RelativeLayout mUserChangepasswdRelativelayout;
    @Bind(R.id.user_my_profile_age)
    TextView mUserMyProfileAge;
    @Bind(R.id.user_my_profile_job)
    TextView mUserMyProfileJob;
    @Bind(R.id.user_show_name)
    TextView mUserShowName;
    @Bind(R.id.user_show_sex)
    TextView mUserShowSex;
    @Bind(R.id.user_show_nickname)
    TextView mUserShowNickName;
    @Bind(R.id.user_show_phonenumber)
    TextView mUserShowPhoneNumber;
    @Bind(R.id.user_show_age)
    TextView mUserShowAge;
    @Bind(R.id.user_show_job)
    TextView mUserShowJob;

    private String url = "http://www.shipper.example/api/share/adver.html";
    private String base64;
    private int pickCode = 1001;

    private List<Activity> allActivity;
    private MyProfileActivity myPofileActivity;

    private static final int NAME_REQUESTCODE = 1002;
    private static final int PHONE_REQUESTCODE = 1003;
    private static final int AGE_REQUESTCODE = 1004;
    private static final int JOB_REQUESTCODE = 1005;
    /**
     * SEX_REQUESTCODE must differ from the camera, album and crop codes, since onActivityResult
     * picks each branch by request code alone.
     */
    private static final int SEX_REQUESTCODE = 1006;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_imageview_icon:
                // Both listeners get this activity, and their results are matched in
                // onActivityResult against TakePictureListener.REQUEST_CODE and
                // SelectPictureListener.REQUEST_CODE.
                DialogPhotoChooseView mChooseView = new DialogPhotoChooseView(this)
                        .setCameraListener(new TakePictureListener(this))
                        .setAlbumListener(new SelectPictureListener(this));
                DropDownList.showDialog(this, mChooseView);
                break;
            case R.id.user_name_relativelayout:
                // Opens the shared one-line editor with UserPararmType.NAME, a title and the
                // currently shown name as its starting text. It is started without a result, so
                // this screen updates the name only through onEventMainThread.
                startActivity(SingleLineEditActivity.createIntent(this,
                        UserPararmType.NAME, "修改姓名", mUserShowName.getText().toString()));
                break;
            case R.id.user_sex_relativelayout:
                // MySexActivity returns the chosen label under the extra key it is given, here
                // "sex", which is the same key onActivityResult reads back.
                startActivityForResult(MySexActivity.createIntent(this, "sex"), SEX_REQUESTCODE);
                break;
            case R.id.user_changepwd_relativelayout:
                startActivity(ChangePasswdActivity.createIntent(this));
                break;
            // The age and job cases match the row TextViews, not the user_show_* value views,
            // because initView puts the click listeners on the rows.
            case R.id.user_my_profile_age:
                startActivity(SingleLineEditActivity.createIntent(this,
                        UserPararmType.AGE, "修改年龄", mUserShowAge.getText().toString()));
                break;
            case R.id.user_my_profile_job:
                startActivity(SingleLineEditActivity.createIntent(this,
                        UserPararmType.JOB, "修改职业", mUserShowJob.getText().toString()));
                break;

        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyProfileActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEX_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            // MySexActivity finishes with RESULT_OK only from IntentPutExtra, which always
            // attaches an Intent, so data carries the new label, such as 男.
            mUserShowSex.setText(data.getStringExtra("sex"));
        }
        // 2001: camera, 2002: album, 2003: crop
        // A camera backed out of wrote no photo, so only a taken one is cropped.
        if (requestCode == TakePictureListener.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Crops the photo the camera wrote to CameraUtils.mCurrentFile. The crop result comes
            // back here under request code 2003.
            startActivityForResult(CameraUtils.cropPicture(this, Uri.fromFile(CameraUtils.mCurrentFile)), 2003);
        }
        // An album pick delivers the chosen image's Uri in data, so data must be present before
        // getData is read.
        if (requestCode == SelectPictureListener.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            startActivityForResult(CameraUtils.cropPicture(this, data.getData()), 2003);
        }
        // A cancelled or failed crop uploads nothing.
        if (requestCode == 2003 && resultCode == Activity.RESULT_OK) {
            // uploadAvatar reads CameraUtils.mCurrentFile, not the crop result Intent, so the
            // cropped image is expected at that file.
            uploadAvatar();
        }
    }

    /**
     * Encodes the image file as Base64 and sends it as image type "1". The loading dialog shown
     * first is hidden on every exit: a failed encoding, any server reply, or an error.
     */
    private void uploadAvatar() {
        showDialogLoading();

        UploadImgDTO uploadImgDTO = new UploadImgDTO();
        uploadImgDTO.setImageType("1");

        String image = "";
        try {
            image = FileUtils.encodeBase64File(CameraUtils.mCurrentFile);
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable image is not sent as an empty avatar.
            hideDialogLoading();
            return;
        }
        uploadImgDTO.setImage(image);
        UserApiClient.UpDateAvatar(this, uploadImgDTO, new CallBack<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                hideDialogLoading();
                // Only an OK status changes the avatar. Any other status just closes the dialog
                // and leaves the old picture in place.
                if (result.getStatus() == Config.OK) {
                    ImageLoader.getInstance().displayImage(result.getData().getImageUrl(), mUserImageViewIcon, ImageOptions.getAvatarOptions());
                    // Posting the new URL as a ContactsEvent lets other EventBus subscribers show
                    // the same avatar.
                    EventBus.getDefault().post(new ContactsEvent(result.getData().getImageUrl()));
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });
    }


    @Override
    public void initView() {
        setTitleText(R.string.user_my_profile);
        // Every listener is this activity, so each tap lands in the onClick switch, keyed by view
        // id.
        mUserImageViewIcon.setOnClickListener(this);
        mUserNameRelativelayout.setOnClickListener(this);
        mUserSexRelativelayout.setOnClickListener(this);
        mUserNicknameRelativelayout.setOnClickListener(this);
        mUserChangepasswdRelativelayout.setOnClickListener(this);
        mUserMyProfileAge.setOnClickListener(this);
        mUserMyProfileJob.setOnClickListener(this);

        allActivity = new ArrayList<Activity>();
        myPofileActivity = new MyProfileActivity();
        allActivity.add(myPofileActivity);
    }

    @Override
    public void initData() {
        // Fetches the profile after the views are set up. On an OK status it fills name, phone,
        // avatar, age and job. On any other status, or on an error, the fields stay unchanged.
        UserApiClient.getUserInfos(this, new CallBack<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                if (result.getStatus() == Config.OK) {
                    mUserShowName.setText(result.getData().getUserName());
                    mUserShowPhoneNumber.setText(result.getData().getUserPhone());
                    ImageLoader.getInstance().displayImage(result.getData().getUserImage(), mUserImageViewIcon,
                            ImageOptions.getAvatarOptions());
                    // An age that is null or prints as "0" counts as unset. For example, an age of
                    // 0 shows the user_profile_no_set text, while 25 shows "25".
                    if (result.getData().getAge() == null || result.getData().getAge().toString().equals("0")) {
                        mUserShowAge.setText(R.string.user_profile_no_set);
                    } else {
                        mUserShowAge.setText(result.getData().getAge().toString());
                    }

                    // A null or empty profession also shows the not-set text; any other value is
                    // shown as it is.
                    if (result.getData().getProfession() == null || result.getData().getProfession().toString().equals("")) {
                        mUserShowJob.setText(R.string.user_profile_no_set);
                    } else {
                        mUserShowJob.setText(result.getData().getProfession().toString());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);

            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.user_my_profile;
    }


    /**
     * EventBus calls this on the main thread for each posted MineChangedEvent while the activity
     * is registered. Only the fields whose flag is set are reread from PrefUtils, so an event with
     * just the age flag leaves name and job untouched.
     */
    public void onEventMainThread(MineChangedEvent event) {
        PrefUtils pf = PrefUtils.getInstance(this);
        if (event.isNameChanged()) {
            mUserShowName.setText(pf.getUserName());
        }
        if (event.isAge()) {
            mUserShowAge.setText(pf.getAge());
        }
        if (event.isJob()) {
            mUserShowJob.setText(pf.getJob());
        }
    }
}
