/*
 * Runs phone-number registration: the user enters a mobile number, requests an SMS code, types the
 * code and a password, and submits while the agreement is ticked. The mobile field's text watcher
 * copies the number into the shared RegisterDTO and updates the get-code button together with the
 * TimeCountDown. onClick drives the code request, the agreement toggle and submission. On an OK
 * register reply, the token, login flag, alias and tag go into PrefUtils, and HomeActivity opens.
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
import com.talrolio.shipper.common.activity.BrowserActivity;
import com.talrolio.shipper.common.activity.HomeActivity;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.dto.VcodeDTO;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.common.utils.TimeCountDown;
import com.talrolio.shipper.common.utils.ValidateUtils;
import com.talrolio.shipper.user.dto.RegisterDTO;
import com.talrolio.shipper.user.entity.RegisterResult;
import com.talrolio.shipper.user.utils.MD5;

/**
 * Description: 注册界面
 */
public class RegisterActivity extends BaseTitleActivity implements TextWatcher {

    // 注册传入DTO
    private RegisterDTO mParamsDTO;
    // 是否同意相关协议
    private boolean isAgreement;
    // 定时器
    private TimeCountDown mTimeCountDown;
    @Bind(R.id.register_passwd)
    EditText mRegisterPasswd;
    @Bind(R.id.register_mobile)
    EditText mRegisterMobile;
    @Bind(R.id.register_vcode)
    EditText mRegisterVcode;
    @Bind(R.id.register_get_vcode)
    TextView mRegisterGetVcode;
    @Bind(R.id.register_agreement)
    ImageView mRegisterAgreement;
    @Bind(R.id.register_service_agreement)
    TextView mRegisterServiceAgreement;
    @Bind(R.id.register)
    Button mRegister;

    /**
     * Description: 注册初始化
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected int getContentResId() {
        return R.layout.user_register_activity;
    }

    @Override
    public void initView() {
        // The form starts with the agreement accepted: the ticked image and isAgreement true are
        // set together, and setAgreement keeps them in step afterwards.
        mRegisterAgreement.setBackgroundResource(R.drawable.icon_regist_press);
        isAgreement = true;
    }

    @Override
    public void initData() {
        setTitleText(R.string.register_title_text);
        // The DTO is created before the text watcher is attached, so onTextChanged never sees it
        // null.
        mParamsDTO = new RegisterDTO();
        mRegisterMobile.addTextChangedListener(this);
        mRegisterGetVcode.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mRegisterAgreement.setOnClickListener(this);
        mRegisterServiceAgreement.setOnClickListener(this);
        // The countdown drives the get-code view. Its finished state and mobile flag are consulted
        // in onTextChanged below.
        mTimeCountDown = new TimeCountDown(mRegisterGetVcode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit copies the whole field into the DTO account, so the click handlers read the
        // current number from mParamsDTO rather than from the EditText.
        mParamsDTO.setAccount(mRegisterMobile.getText().toString());
        if (!TextUtils.isEmpty(mParamsDTO.getAccount())) {
            mRegisterMobile.setVisibility(View.VISIBLE);
        }
        // The button is enabled only while no countdown is running and the text passes
        // ValidateUtils.isMobile. The else branch only clears the countdown's mobile flag and
        // leaves the button's enabled state as it was.
        if (mTimeCountDown.isFinish() && !TextUtils.isEmpty
                (mParamsDTO.getAccount()) && ValidateUtils.isMobile(mParamsDTO.getAccount())) {
            mRegisterGetVcode.setEnabled(true);
            mTimeCountDown.setIsMobile(true);
        } else {
            mTimeCountDown.setIsMobile(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_get_vcode:
                // The number is checked again here rather than relying on the button state. The
                // countdown starts right after the request is sent without waiting for a reply,
                // and the empty onSuccess ignores the result.
                if (!TextUtils.isEmpty(mParamsDTO.getAccount()) && ValidateUtils.isMobile(mParamsDTO.getAccount())) {
                    VcodeDTO mVcodeDTO = new VcodeDTO();
                    mVcodeDTO.setPhoneNumber(mParamsDTO.getAccount());
                    UserApiClient.getVcode(this, mVcodeDTO, new CallBack<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                        }
                    });
                    mTimeCountDown.start();
                } else {
                    showMsg("请输入正确的手机号");
                }
                break;
            case R.id.register:
                // Checks run in this order: typed password not empty, then agreement ticked, then
                // isValidateForm. The first failure shows its message, and register runs only when
                // all three pass.
                if (!TextUtils.isEmpty(mRegisterPasswd.getText().toString())) {
                    if (isAgreement) {
                        if (isValidateForm()) {
                            register();
                        }
                    } else {
                        showMsg("请同意《速达货运服务协议》");
                    }
                } else {
                    showMsg("密码不能为空");
                }
                break;
            case R.id.register_agreement:
                setAgreement();
                break;
            case R.id.register_service_agreement:
                // Opens the service agreement page in BrowserActivity, with the agreement title
                // passed as the page title.
                startActivity(BrowserActivity.createIntent(this, "速达货运服务协议", "http://www.freight.example/agreement/userDeal.html"));
                break;
            default:
                break;
        }
    }

    private void setAgreement() {
        // Flips the flag and swaps the image to match, so the image always reflects isAgreement.
        isAgreement = !isAgreement;
        mRegisterAgreement.setBackgroundResource(isAgreement ? R.drawable.icon_regist_press : R.drawable.icon_registe_nor);
    }

    /**
     * 验证注册表单是否正确
     */
    private boolean isValidateForm() {
        boolean isValid = false;
        // The password is stored as the MD5.getMd5 result before any check, so the empty-password
        // test below checks that result. onClick has already checked the typed text.
        mParamsDTO.setPassword(MD5.getMd5(mRegisterPasswd.getText().toString()));
        mParamsDTO.setSmsCode(mRegisterVcode.getText().toString());
        // Returns true only when the account is a valid mobile number, the SMS code is not empty
        // and the stored password value is not empty. Otherwise the first failing check's message
        // is shown.
        if (TextUtils.isEmpty(mParamsDTO.getAccount())
                || !ValidateUtils.isMobile(mParamsDTO.getAccount())) {
            showMsg(R.string.register_phonenumber_erroy);
        } else if (TextUtils.isEmpty(mParamsDTO.getSmsCode())) {
            showMsg(R.string.register_vcodeidnull);
        } else if (TextUtils.isEmpty(mParamsDTO.getPassword())) {
            showMsg(R.string.register_passwordisnull);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void register() {
        // The loading dialog shown here is hidden in both onSuccess and onError, so every reply
        // dismisses it.
        showDialogLoading();
        UserApiClient.register(this, mParamsDTO, new CallBack<RegisterResult>() {
            @Override
            public void onSuccess(RegisterResult result) {
                // Only a Config.OK status stores the session data and opens HomeActivity. Any
                // other status just hides the dialog, with no message from this code, and this
                // activity is not finished either way.
                if (result.getStatus() == Config.OK) {
                    PrefUtils.getInstance(RegisterActivity.this).setToken(result.getData().getToken());
                    PrefUtils.getInstance(RegisterActivity.this).setIsLogin(true);
                    PrefUtils.getInstance(RegisterActivity.this).setAlias(result.getData().getAlias());
                    PrefUtils.getInstance(RegisterActivity.this).setTag(result.getData().getTag());
                    showMsg("注册成功");
                    startActivity(HomeActivity.createIntent(RegisterActivity.this));
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }
        });
    }
}
