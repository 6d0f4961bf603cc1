/*
 * Resets a forgotten password by phone number. Every phone edit is copied into a FindPasswdDTO,
 * and each edit also toggles the clear icon and the code button. A click can request an SMS code;
 * on save the phone, code and new password are checked before being sent. initData must run before
 * any edit or click, since it creates mParamsDTO and mTimeCountDown and attaches the listeners
 * that use them. On an OK status the stored login flag is cleared, the login screen starts and an
 * ExitAppEvent is posted.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.dto.VcodeDTO;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.eventbus.ExitAppEvent;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.common.utils.TimeCountDown;
import com.talrolio.shipper.common.utils.ValidateUtils;
import com.talrolio.shipper.user.dto.FindPasswdDTO;
import com.talrolio.shipper.user.utils.MD5;

import de.greenrobot.event.EventBus;

/**
 * 忘记密码 activity
 */
public class ForgetPasswordActivity extends BaseTitleActivity implements TextWatcher {


    @Bind(R.id.user_forget_password_mobile)
    EditText mMobile;
    @Bind(R.id.user_forget_password_mobile_delete)
    ImageView mMobileDelete;
    @Bind(R.id.user_forget_password_vcode)
    EditText mVcode;
    @Bind(R.id.user_forget_password_get_vcode)
    TextView mGetVcode;
    @Bind(R.id.user_forget_password_new_password)
    EditText mNewPassword;
    @Bind(R.id.user_forget_password_save)
    Button mSave;

    /**
     * Request being built: onTextChanged keeps its phone number in step with mMobile, and
     * isValidateForm fills in the password and SMS code just before sending.
     */
    private FindPasswdDTO mParamsDTO;
    /**
     * Counts down on mGetVcode after a code request; onTextChanged reads isFinish and tells it
     * whether the current number is a valid mobile.
     */
    private TimeCountDown mTimeCountDown;


    public static Intent createIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    protected int getContentResId() {
        return R.layout.user_forget_password_activity;
    }

    @Override
    public void initView() {
        setTitleText(R.string.user_forget_password_title);
    }

    @Override
    public void initData() {
        mParamsDTO = new FindPasswdDTO();
        mTimeCountDown = new TimeCountDown(mGetVcode);
        
        mMobile.addTextChangedListener(this);
        mGetVcode.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mMobileDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_forget_password_mobile_delete:
                // Clearing the field fires onTextChanged, which empties the DTO's phone number and
                // hides this icon.
                mMobile.setText("");
                break;
            case R.id.user_forget_password_get_vcode:
                // Reads the number from the DTO; it matches the field because onTextChanged copies
                // every edit.
                if (TextUtils.isEmpty(mParamsDTO.getPhoneNumber()) || !ValidateUtils.isMobile(mParamsDTO.getPhoneNumber())) {
                    showMsg("请输入正确的手机号");
                } else {
                    VcodeDTO mVcodeDTO = new VcodeDTO();
                    mVcodeDTO.setPhoneNumber(mParamsDTO.getPhoneNumber());
                    // The success callback does nothing, and the countdown starts as soon as the
                    // request is sent rather than when it returns.
                    UserApiClient.getVcode(ForgetPasswordActivity.this, mVcodeDTO, new CallBack<Result>() {
                        @Override
                        public void onSuccess(Result data) {
                        }
                    });
                    mTimeCountDown.start();
                }
                break;
            case R.id.user_forget_password_save:
                if (isValidateForm()) {
                    findPassword();
                }
                break;
        }
    }

    @Override
    protected void baseGoBack() {
        // Runs the base back handling, then finishes this activity.
        super.baseGoBack();
        MyProfileActivity.createIntent(getApplicationContext());
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Copies the whole field text rather than using s, so the DTO always holds the current
        // number.
        mParamsDTO.setPhoneNumber(mMobile.getText().toString());
        if (TextUtils.isEmpty(mParamsDTO.getPhoneNumber())) {
            mMobileDelete.setVisibility(View.INVISIBLE);
        } else {
            mMobileDelete.setVisibility(View.VISIBLE);
        }
        // The code button is enabled only when no countdown is running and the number is non-empty
        // and a valid mobile; otherwise the countdown is told it is not a mobile, and the button's
        // enabled state is left as it is.
        if (mTimeCountDown.isFinish() && !TextUtils.isEmpty(mParamsDTO.getPhoneNumber()) && ValidateUtils.isMobile(mParamsDTO.getPhoneNumber())) {
            mGetVcode.setEnabled(true);
            mTimeCountDown.setIsMobile(true);
        } else {
            mTimeCountDown.setIsMobile(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private boolean isValidateForm() {
        boolean valid = false;
        // Password and code are written into the DTO before the checks, so they are set even when
        // a check fails.
        mParamsDTO.setPassword(MD5.getMd5(mNewPassword.getText().toString()));
        mParamsDTO.setSmsCode(mVcode.getText().toString());
        // Checks stop at the first failure, in this order: empty phone, bad phone format, empty
        // code, empty password; true is returned only if all pass.
        if (TextUtils.isEmpty(mParamsDTO.getPhoneNumber())) {
            showMsg("手机号不能为空");
        } else if (!ValidateUtils.isMobile(mParamsDTO.getPhoneNumber())) {
            showMsg("手机号格式不正确");
        } else if (TextUtils.isEmpty(mParamsDTO.getSmsCode())) {
            showMsg("验证码不能为空");
        } else if (TextUtils.isEmpty(mParamsDTO.getPassword())) {
            showMsg("新密码不能为空");
        } else {
            valid = true;
        }
        return valid;
    }

    private void findPassword() {
        showDialogLoading();
        UserApiClient.findPasswdByMobile(this, mParamsDTO, new CallBack<Result>() {
            @Override
            public void onSuccess(Result data) {
                // Only a Config.OK status acts, while the dialog below is hidden for every status.
                if (data.getStatus() == Config.OK) {
                    finish();
                    showMsg("修改密码成功");
                    // Clears the stored login flag before routing to the login screen.
                    PrefUtils.getInstance(ForgetPasswordActivity.this).setIsLogin(false);
                    finish();
                    startActivity(LoginActivity.createIntent(ForgetPasswordActivity.this));
                    // Posts an ExitAppEvent carrying true to the default EventBus for its
                    // subscribers.
                    EventBus.getDefault().post(new ExitAppEvent(true));
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Defers to CallBack's default error handling, then hides the dialog.
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });
    }
}
