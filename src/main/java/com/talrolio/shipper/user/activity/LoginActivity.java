/*
 * Runs the phone-and-password login screen. initData makes the activity the text watcher and click
 * listener for the bound views, so the clear-mobile icon follows the field content and each button
 * goes through onClick. A login click checks the form, hashes the password and sends account, hash
 * and state 1 through UserApiClient. On an OK status the token and logged-in flag go into
 * PrefUtils and the home screen replaces this one.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.activity.HomeActivity;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseActivity;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.user.dto.LoginDTO;
import com.talrolio.shipper.user.entity.LoginResult;
import com.talrolio.shipper.user.utils.MD5;

public class LoginActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.user_login_mobile)
    EditText mMobile;//输入手机号
    @Bind(R.id.user_login_mobile_delete)
    ImageView mMobileDelete;//删除手机号
    @Bind(R.id.user_login_passwd)
    EditText mPasswd;//密码
    @Bind(R.id.user_login)
    Button mLogin;
    @Bind(R.id.user_login_free_register)
    TextView mFreeRegister;//注册账号
    @Bind(R.id.user_login_forget_password)
    TextView mForgetPassword;//忘记密码

    private LoginDTO mParamsDTO;
    /**
     * strMobile is refreshed by the text and focus listeners, not by validation. strPassword holds
     * the MD5 result, not the typed text.
     */
    private String strMobile, strPassword;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press shows the hint.
     */
    private long mExitTime;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    public static Intent createIntent(Context context, int flags) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(flags);
        return intent;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mParamsDTO = new LoginDTO();

        mMobile.addTextChangedListener(this);
        mPasswd.addTextChangedListener(this);

        // Shows the clear icon only while the mobile field has focus and holds text. Losing focus
        // hides it with GONE, whereas the text watcher uses INVISIBLE.
        mMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                strMobile = mMobile.getText().toString();
                if (hasFocus && !TextUtils.isEmpty(strMobile)) {
                    mMobileDelete.setVisibility(View.VISIBLE);
                } else {
                    mMobileDelete.setVisibility(View.GONE);
                }
            }
        });

        // onClick dispatches these clicks by view id.
        mMobileDelete.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mForgetPassword.setOnClickListener(this);
        mFreeRegister.setOnClickListener(this);
    }

    @Override
    protected void setStatusBarColor() {
        //重写避免状态栏颜色变色
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.user_login_mobile_delete://清空输入手机号
                // Clearing the text fires onTextChanged, which hides the clear icon.
                mMobile.setText("");
                break;
            case R.id.user_login://登录
                if (isValidateForm()) login();
                break;
            case R.id.user_login_free_register://快速注册
                startActivity(RegisterActivity.createIntent(LoginActivity.this));
                break;
            case R.id.user_login_forget_password://忘记密码
                startActivity(ForgetPasswordActivity.createIntent(LoginActivity.this));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_login_activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, and it always re-reads the mobile field. Typing a
        // password therefore also refreshes strMobile and the icon.
        strMobile = mMobile.getText().toString();
        if (TextUtils.isEmpty(strMobile)) {
            mMobileDelete.setVisibility(View.INVISIBLE);
        } else {
            mMobileDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private boolean isValidateForm() {
        // The password check below tests the value returned by MD5.getMd5 for the typed text.
        strPassword = MD5.getMd5(mPasswd.getText().toString());

        // The mobile number is checked first, so when both fields are empty only the phone-number
        // message appears.
        if (TextUtils.isEmpty(strMobile)) {
            showMsg(R.string.register_phonenumber_erroy);
        } else if (TextUtils.isEmpty(strPassword)) {
            showMsg(R.string.register_passwordisnull);
        } else {
            return true;
        }
        return false;
    }

    private void login() {
        showDialogLoading();
        mParamsDTO.setAccount(strMobile);
        mParamsDTO.setPassword(strPassword);
        mParamsDTO.setUserState(1);
        UserApiClient.login(LoginActivity.this, mParamsDTO, new CallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Only an OK status stores the token and leaves for home. Any other status just
                // closes the loading dialog and keeps the user on this screen.
                if (result.getStatus() == Config.OK) {
                    PrefUtils.getInstance(LoginActivity.this).setToken(result.getData().getToken());
                    PrefUtils.getInstance(LoginActivity.this).setIsLogin(true);
                    startActivity(HomeActivity.createIntent(LoginActivity.this));
                    finish();
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The loading dialog is closed on failure too, after the base CallBack's handling.
                hideDialogLoading();
            }
        });
    }

    //双击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With mExitTime at 7000, a press at 10000 is 3000 ms later, so it shows the hint and
            // sets mExitTime to 10000. A second press at 11500 is only 1500 ms after that, so the
            // activity finishes.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, R.string.touchagin_exit, Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes every back press, so the default back handling never runs
            // for them.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
