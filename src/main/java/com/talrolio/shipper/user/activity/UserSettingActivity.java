/*
 * Settings screen that shows the app version, starts an update check and signs the user out.
 * initView routes both tappable views to onClick and fills the version label from getVersion, and
 * onClick dispatches by view id. Sign-out calls the user API while a loading dialog is shown. Only
 * a success status clears the stored login flag, replaces this screen with the login screen and
 * posts an exit event on the default EventBus.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.eventbus.ExitAppEvent;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.common.utils.ToastUtils;
import com.talrolio.shipper.common.utils.UpdateManager;

import de.greenrobot.event.EventBus;

/**
 * @ClassName: UserSettingActivity
 * @Description: 设置页面
 */
public class UserSettingActivity extends BaseTitleActivity implements View.OnClickListener {


    /**
     * These three fields are filled by UserSettingActivity$$ViewBinder.bind and nulled by its
     * unbind, so they hold views only between those two calls.
     */
    @Bind(R.id.user_setting_quit)
    RelativeLayout mUserQuit;
    @Bind(R.id.my_user_setting_update)
    LinearLayout mUserXinbanben;
    @Bind(R.id.my_user_setting_version)
    TextView mUserVersion;

    @Override
    public void initView() {
        mUserQuit.setOnClickListener(this);
        mUserXinbanben.setOnClickListener(this);
        // For example, a versionName of "1.2.0" is shown as "V1.2.0", and if the package lookup
        // throws, the label is left empty.
        mUserVersion.setText(getVersion());
    }

    @Override
    public void initData() {
        setTitleText("设置");
    }

    @Override
    protected int getContentResId() {
        return R.layout.user_setting_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_user_setting_update:
                ToastUtils.showShort(UserSettingActivity.this, "版本检测中……");
                UpdateManager.forceUpdateApp(this);
                break;
            case R.id.user_setting_quit:
                loginOut();
                break;
        }
        // Every click, including the two handled above, is also passed on to the base class.
        super.onClick(v);
    }


    /** 
    * @Description: 退出账号
    */
    private void loginOut() {
        showDialogLoading();
        UserApiClient.signOut(this, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Any other status leaves the user signed in on this screen, and only the loading
                // dialog is hidden below.
                if (result.getStatus() == Config.OK) {
                    PrefUtils.getInstance(UserSettingActivity.this)
                            .setIsLogin(false);
                    finish();
                    startActivity(LoginActivity.createIntent(UserSettingActivity.this));
                    EventBus.getDefault().post(new ExitAppEvent(true));
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // The base callback handles the error first, and the dialog is then hidden so it
                // does not stay up after a failed request.
                hideDialogLoading();
            }
        });
    }

    /** 
    * @Description: 获取版本号
    * @return "V" 加版本名，获取失败时为空字符串
    */
    public String getVersion() {
        String version = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
            version = "V" + version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, UserSettingActivity.class);
    }
}
