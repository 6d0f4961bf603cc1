/*
 * Edits one profile value (name, age or job, chosen by the type extra) and saves it to the server.
 * createIntent packs the type, title and current content, and onCreate reads them back. A save
 * click trims the text into content, and saveUserInfo sends type and content. On an OK reply it
 * stores the value in PrefUtils, posts a MineChangedEvent (plus a UserNameEvent for names) on
 * EventBus, and finishes.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.user.dto.MemberEditDTO;
import com.talrolio.shipper.user.entity.UserPararmType;
import com.talrolio.shipper.user.eventbus.MineChangedEvent;
import com.talrolio.shipper.user.eventbus.UserNameEvent;

import de.greenrobot.event.EventBus;

/**
 * Description: 单行编辑
 */
public class SingleLineEditActivity extends BaseTitleActivity implements TextWatcher {


    private String typeName = null;
    private String TextWhat = null;
    // 1: 姓名, 4: 年龄, 5: 职业
    private int type = 0;
    private String title;
    /**
     * Starts as the value passed in the intent. Each save click overwrites it with the trimmed
     * field text, which is the value that is then sent and stored.
     */
    private String content;
    private MemberEditDTO mParams;

    @Bind(R.id.user_enter_info_x)
    EditText mEditText;
    @Bind(R.id.user_profile_cancel)
    TextView mDelete;
    @Bind(R.id.user_profile_save)
    Button mSave;

    /**
     * Description: 编辑初始化
     */
    public static Intent createIntent(Context context, int type, String title, String content) {
        // The keys type, title and content must match the ones onCreate reads back.
        Intent intent = new Intent(context, SingleLineEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so type, title and content are already set when
        // the base class's onCreate runs. A missing type extra leaves type at 0.
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mDelete.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mEditText.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        // The passed title is applied first; for the NAME type it is then replaced by the fixed
        // user_name string.
        setTitleText(title);
        switch (type) {

            case UserPararmType.NAME:
                mEditText.setHint(R.string.user_name_tips);
                mEditText.setHintTextColor(getResources().getColor(R.color.gray_b3));
                setTitleText(R.string.user_name);
                break;
        }

        // Empty or null content starts with an empty field and the clear button hidden. Otherwise
        // the text is shown with the cursor at its end and the clear button visible.
        if (TextUtils.isEmpty(content)) {
            mEditText.setText("");
            mDelete.setVisibility(View.GONE);
        } else {
            mEditText.setText(content);
            mEditText.setSelection(content.length());
            mDelete.setVisibility(View.VISIBLE);
        }
        mEditText.addTextChangedListener(this);
        mParams = new MemberEditDTO();
        // AGE limits input to numbers of at most two characters, so 99 is the largest value
        // typeable. The filter only applies to later edits, not to content already set above.
        switch (type) {
            case UserPararmType.AGE:
                mEditText.setHint(getString(R.string.user_age_tips));
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                break;
        }
    }

    private void saveUserInfo() {
        showDialogLoading();
        // A fresh DTO per save carries only the type and the current content.
        mParams = new MemberEditDTO();
        mParams.setParamType(type);
        mParams.setParam(content);
        UserApiClient.changeUserInfos(this, mParams, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Only an OK status updates PrefUtils, posts the events and closes the screen. Any
                // other status just hides the dialog and leaves the screen open for another try.
                if (result.getStatus() == Config.OK) {
                    MineChangedEvent event = new MineChangedEvent();
                    switch (type) {
                        case UserPararmType.NAME:
                            PrefUtils.getInstance(SingleLineEditActivity.this).setUserName(content);
                            event.setNameChanged(true);
                            // A name change also posts a UserNameEvent carrying the new name,
                            // alongside the MineChangedEvent posted after the switch.
                            EventBus.getDefault().post(new UserNameEvent(content));
                            break;
                        case UserPararmType.AGE:
                            PrefUtils.getInstance(SingleLineEditActivity.this).setAge(content);
                            event.setAge(true);
                            break;
                        case UserPararmType.JOB:
                            PrefUtils.getInstance(SingleLineEditActivity.this).setJob(content);
                            event.setJob(true);
                            break;
                    }
                    EventBus.getDefault().post(event);
                    finish();
                }
                hideDialogLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The dialog is hidden before the base callback handles the error.
                hideDialogLoading();
                super.onError(errorCode, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_profile_save:
                // Trimming turns "  Bob " into "Bob", and an all-space entry becomes empty.
                // content is updated even if the save later fails, so a retry sends the same text.
                content = mEditText.getText().toString().trim();
                // Empty text after trimming blocks the save. Only the NAME type shows a message;
                // other types do nothing.
                if (TextUtils.isEmpty(content)) {
                    switch (type) {
                        case UserPararmType.NAME:
                            showMsg("姓名不能为空");
                            break;
                    }
                } else {
                    saveUserInfo();
                }
                break;
            case R.id.user_profile_cancel:
                // Clearing the text fires onTextChanged, which hides the clear button.
                mEditText.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.user_single_line_edit_activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is shown only while the field holds text, whether the text was typed,
        // set from content or cleared.
        if (TextUtils.isEmpty(s)) {
            mDelete.setVisibility(View.GONE);
        } else {
            mDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
