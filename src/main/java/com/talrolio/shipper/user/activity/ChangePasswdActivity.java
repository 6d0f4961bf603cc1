/*
 * Lets the user change a password. The layout supplies fields for the old password, the new
 * password and its confirmation, plus a save button. onClick checks the inputs in a fixed order
 * and shows a toast for the first one that fails. Only when all checks pass does getSave hash both
 * passwords and send them. On an OK status it starts the login screen and finishes each activity
 * in allActivity.
 */
package com.talrolio.shipper.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.utils.ToastUtils;
import com.talrolio.shipper.user.dto.PasswordDTO;
import com.talrolio.shipper.user.utils.MD5;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改密码
 */
public class ChangePasswdActivity extends BaseTitleActivity {
    @Bind(R.id.user_enter_info_oldpasswd)
    EditText mUserEnterInfoOldpasswd;
    @Bind(R.id.user_enter_info_newpasswd)
    EditText mUserEnterInfoNewpasswd;
    @Bind(R.id.user_ensure_info_newpasswd)
    EditText mUserEnsureInfoNewpasswd;
    @Bind(R.id.user_save)
    Button mUserSave;
    private ChangePasswdActivity changePdActivity;
    /**
     * Activities to finish after a successful change; initView adds this activity to it.
     */
    private List<Activity> allActivity;

    @Override
    protected int getContentResId() {
        return R.layout.user_my_profile_changepasswd;
    }

    @Override
    public void initView() {
        setTitleText(R.string.user_changepasswd);
        mUserSave.setOnClickListener(this);


        /*
         *实例化对象
         */
        changePdActivity=this;
        allActivity=new ArrayList<>();
        allActivity.add(changePdActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the save button is handled here, and the base class sees every click first.
        switch (v.getId()) {
            case R.id.user_save:
                // Checks stop at the first failure, in this order: old password empty, new equal
                // to old, new empty, confirmation empty, new and confirmation differ.
                if (mUserEnterInfoOldpasswd.getText().toString() == null || mUserEnterInfoOldpasswd.getText().length() == 0) {
                    ToastUtils.showShort(this, "请输入原密码");
                } else if (mUserEnterInfoOldpasswd.getText().toString().equals(mUserEnterInfoNewpasswd.getText().toString())) {
                    ToastUtils.showShort(this,  "不能输入原密码");
                } else if (mUserEnterInfoNewpasswd.getText().toString() == null || mUserEnterInfoNewpasswd.getText().length() == 0) {
                    ToastUtils.showShort(this, "请输入新密码");
                } else if (mUserEnsureInfoNewpasswd.getText().toString() == null || mUserEnsureInfoNewpasswd.getText().length() == 0) {
                    ToastUtils.showShort(this, "请再次输入新密码");
                } else if (!mUserEnterInfoNewpasswd.getText().toString().equals(mUserEnsureInfoNewpasswd.getText().toString())) {
                    ToastUtils.showShort(this,"密码前后输入不一致");
                } else{
                    getSave();
                }
                break;
        }
    }



    /**
     * Builds an explicit intent for this screen; the caller must start it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswdActivity.class);
    }

    /**
     * Shows the loading dialog, MD5-hashes the trimmed old and new passwords into a PasswordDTO,
     * and sends the request through UserApiClient.
     */
    private void getSave() {
        showDialogLoading();
        PasswordDTO params = new PasswordDTO();
        params.setOldPwd(MD5.getMd5(mUserEnterInfoOldpasswd.getText().toString().trim()));
        params.setNewPwd(MD5.getMd5(mUserEnterInfoNewpasswd.getText().toString().trim()));
        UserApiClient.getChangePwd(ChangePasswdActivity.this, params, new CallBack<Result>() {
            @Override
            public void onSuccess(Result data) {
                // The dialog is hidden before the status check, so it closes for every status.
                hideDialogLoading();
                // Only a status equal to Config.OK moves to the login screen; any other status
                // shows nothing here.
                if (data.getStatus() == Config.OK) {
                    showMsg("修改成功");
                    startActivity(LoginActivity.createIntent(getApplicationContext()));

                    // Finishes every registered activity, which closes this screen behind the
                    // newly started login screen.
                    for (Activity activity:allActivity){
                        activity.finish();
                    }
                    if (allActivity.size()==0){
                        allActivity.clear();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideDialogLoading();
                // Hides the dialog first, then defers to CallBack's default error handling.
                super.onError(errorCode, msg);
            }
        });
    }


}
