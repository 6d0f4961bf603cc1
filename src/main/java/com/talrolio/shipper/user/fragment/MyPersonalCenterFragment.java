/*
 * Shows the signed-in user's personal center and routes its menu rows to other screens. initData
 * fetches the user's info and fills the name, phone and avatar, and initView registers the
 * fragment as click listener on eight rows. onClick then maps each row id to an Activity intent.
 * Two onEventMainThread handlers refresh the avatar and name from event-bus events, and every
 * handler relies on the fields having been bound to views first.
 */
package com.talrolio.shipper.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.activity.BrowserActivity;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseFragment;
import com.talrolio.shipper.common.utils.ImageOptions;
import com.talrolio.shipper.common.utils.ImageUtils;
import com.talrolio.shipper.user.activity.MyAddressActivity;
import com.talrolio.shipper.user.activity.MyOrderActivity;
import com.talrolio.shipper.user.activity.MyProfileActivity;
import com.talrolio.shipper.user.activity.RecommendFriendsActivity;
import com.talrolio.shipper.user.activity.UserSettingActivity;
import com.talrolio.shipper.user.entity.UserInfoResult;
import com.talrolio.shipper.user.eventbus.ContactsEvent;
import com.talrolio.shipper.user.eventbus.UserNameEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyPersonalCenterFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.user_certification_myorder)
    RelativeLayout mUserCertificationRelativelayout;

    @Bind(R.id.user_center_relativelayout)
    RelativeLayout mUserCenterRelativeLayout;

    @Bind(R.id.user_address_relativelayout)
    RelativeLayout mUserAddressRelativelayout;

    @Bind(R.id.user_recommend_friends_relativelayout)
    RelativeLayout mUserRecommendFriendsRelativelayout;

    @Bind(R.id.user_advise_relativelayout)
    RelativeLayout mUserAdviseRelativelayout;

    @Bind(R.id.user_checkin_relativelayout)
    RelativeLayout mUserCheckinRelativelayout;

    @Bind(R.id.user_about_relativelayout)
    RelativeLayout mUserAboutRelativelayout;

    @Bind(R.id.user_settings_relativelayout)
    RelativeLayout mUserSettingsRelativelayout;

    @Bind(R.id.user_personal_center_name)
    TextView mUserPersonalCenterName;

    @Bind(R.id.user_personal_center_phone)
    TextView mUserPersonalCenterPhone;

    @Bind(R.id.user_personal_center_avatar)
    ImageView mUserPersonalCenterAvatar;

    public static MyPersonalCenterFragment newInstance() {

        return new MyPersonalCenterFragment();
    }

    @Override
    protected int getLayoutResId() {
        // The layout supplied here must contain every id bound above, or binding fails.
        return R.layout.user_personal_center;
    }

    @Override
    public void initView(View view) {
        // One listener serves all rows; onClick tells them apart by view id, so a new row needs
        // both a listener here and a case there.
        mUserCertificationRelativelayout.setOnClickListener(this);
        mUserCenterRelativeLayout.setOnClickListener(this);
        mUserAddressRelativelayout.setOnClickListener(this);
        mUserRecommendFriendsRelativelayout.setOnClickListener(this);
        mUserAdviseRelativelayout.setOnClickListener(this);
        mUserCheckinRelativelayout.setOnClickListener(this);
        mUserAboutRelativelayout.setOnClickListener(this);
        mUserSettingsRelativelayout.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // getActivity() is passed as the context for the request, and the views are updated only
        // from the callback.
        UserApiClient.getUserInfos(getActivity(), new CallBack<UserInfoResult>() {

            @Override
            public void onSuccess(UserInfoResult result) {
                // Views change only when the status equals Config.OK and data is present. Any
                // other status or a null payload leaves the previous text and image as they are.
                if (result.getStatus() == Config.OK) {
                    if (result.getData() != null) {
                        mUserPersonalCenterName.setText(result.getData().getUserName());
                        mUserPersonalCenterPhone.setText(result.getData().getUserPhone());
                        // First shows whatever ImageUtils.getSmallBitmap yields for the image
                        // value. The next line then has Universal Image Loader load the same value
                        // with big-avatar options, so the loaded image replaces it when it
                        // arrives.
                        mUserPersonalCenterAvatar.setImageBitmap(ImageUtils.getSmallBitmap(result.getData().getUserImage()));
                        ImageLoader.getInstance().displayImage(result.getData().getUserImage() , mUserPersonalCenterAvatar, ImageOptions.getBigAvatarOptions());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Delegates to the CallBack default, so this fragment adds no error handling of
                // its own.
                super.onError(errorCode, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs before the row switch, for every click.
        super.onClick(v);
         switch (v.getId()) {
             case R.id.user_center_relativelayout:
                 startActivity(MyProfileActivity.createIntent(getActivity()));
                 break;
             case R.id.user_certification_myorder:
                 startActivity(MyOrderActivity.createIntent(getActivity()));
                 break;
             case R.id.user_address_relativelayout:
                 startActivity(MyAddressActivity.createIntent(getActivity()));
                 break;
             case R.id.user_recommend_friends_relativelayout:
                 startActivity(RecommendFriendsActivity.createIntent(getActivity()));
                 break;
             case R.id.user_advise_relativelayout:
                 // Both browser rows open BrowserActivity with a page title and a fixed web
                 // address instead of a native screen.
                 startActivity(BrowserActivity.createIntent(getActivity(), "建议反馈", "http://www.shipper-app.example/api/feedBack.html"));
                 break;
             case R.id.user_about_relativelayout:
                 startActivity(BrowserActivity.createIntent(getActivity(), "关于示例货运", "http://www.shipper-app.example/api/asProduct.html"));
                 break;
             case R.id.user_settings_relativelayout:
                 startActivity(UserSettingActivity.createIntent(getActivity()));
                 break;
             // Ids with no case here, including any row given this listener, do nothing on click.
             default:
                 break;
         }
    }
    /**
     * Left empty, so status errors that the base class passes here show nothing in this fragment.
     */
    @Override
    protected void onErrorMsg(int status, String message) {

    }

    /**
     * Following the event-bus naming rule, this runs on the main thread for each ContactsEvent
     * while the fragment is registered. It reloads only the avatar from the event's image URL.
     */
    public void onEventMainThread(ContactsEvent event) {
        ImageLoader.getInstance().displayImage(event.getImageUrl() , mUserPersonalCenterAvatar, ImageOptions.getBigAvatarOptions());
    }

    /**
     * Updates only the name view, leaving phone and avatar as last loaded.
     */
    public void onEventMainThread(UserNameEvent event) {
        mUserPersonalCenterName.setText(event.getUserName());
    }
}
