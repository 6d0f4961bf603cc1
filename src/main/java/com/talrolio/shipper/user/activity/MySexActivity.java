/*
 * Lets the user pick a sex, saves it to the server and hands the chosen label back to the caller.
 * Tapping an image calls WhichVisible, which swaps the two icons and records the choice. Saving is
 * refused until a choice exists. saveSex sends the choice through UserApiClient.changeUserInfos.
 * Only on an OK status does IntentPutExtra set RESULT_OK with the label under the key taken from
 * the launching Intent, and then finish.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.user.dto.MemberEditDTO;

public class MySexActivity extends BaseTitleActivity {

    @Bind(R.id.user_choose_man)
    ImageView mUserChooseMan;
    @Bind(R.id.user_choose_woman)
    ImageView mUserChooseWoman;
    @Bind(R.id.user_sex_save)
    Button mUserSexSave;

    /**
     * sexChosen gates saving. SexName is the label returned to the caller, and SexNameType is the
     * code sent to the server: 0 for 男, 1 for 女.
     */
    private boolean sexChosen = false;
    private String SexName = null;
    private int SexNameType;
    /**
     * The key under which the label is returned, read in initData from the "ActivityType" extra.
     * MyProfileActivity passes "sex".
     */
    private String typeName = null;


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_choose_man:
                WhichVisible(mUserChooseMan);
                break;
            case R.id.user_choose_woman:
                WhichVisible(mUserChooseWoman);
                break;
            case R.id.user_sex_save:
                if (sexChosen) {
                    // The result is set and the activity finishes once the server has saved it.
                    saveSex();
                } else {
                    showMsg("请选择性别");
                }
                break;
        }
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.user_sex));
        mUserChooseMan.setOnClickListener(this);
        mUserChooseWoman.setOnClickListener(this);
        mUserSexSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        typeName = getIntent().getStringExtra("ActivityType");
    }

    /**
     * Any argument other than mUserChooseMan selects the woman branch. The chosen image gets
     * icon_right_nor and the other gets icon_right_press, and both branches mark a choice as made.
     */
    public void WhichVisible(Object tv) {
        if (tv == mUserChooseMan) {
            mUserChooseMan.setBackgroundResource(R.drawable.icon_right_nor);
            mUserChooseWoman.setBackgroundResource(R.drawable.icon_right_press);
            sexChosen = true;
            SexNameType = 0;
            SexName = "男";
        } else {
            mUserChooseWoman.setBackgroundResource(R.drawable.icon_right_nor);
            mUserChooseMan.setBackgroundResource(R.drawable.icon_right_press);
            sexChosen = true;
            SexNameType = 1;
            SexName = "女";
        }
    }

    public static Intent createIntent(Context context, String typeName) {
        Intent intent = new Intent(context, MySexActivity.class);
        intent.putExtra("ActivityType", typeName);
        return intent;
    }

    /**
     * The caller reads the label back under the same key it passed to createIntent.
     */
    private void IntentPutExtra(String key) {
        Intent intent = new Intent();
        intent.putExtra(key, SexName);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void saveSex() {
        showDialogLoading();
        MemberEditDTO mParams = new MemberEditDTO();
        // SexName is set whenever sexChosen is, so after onClick's check the request always
        // carries param type 2 with "0" or "1".
        if (SexName != null) {
            mParams.setParamType(2);
            mParams.setParam(String.valueOf(SexNameType));
        }
        UserApiClient.changeUserInfos(this, mParams, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                hideDialogLoading();
                // A non-OK status leaves the screen open with no result set, so the user can try
                // to save again.
                if (result.getStatus() == Config.OK) {
                    showMsg("保存成功");
                    IntentPutExtra(typeName);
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
    protected int getContentResId() {
        return R.layout.user_my_profile_sex;
    }
}
