/*
 * Shows a screen with three ways to recommend the app (QQ, weixin and message rows) and hands each
 * tap to a SharePopupWindow that initView builds once. onClick routes each row's tap to the
 * matching share method, and the weixin row is throttled against rapid repeat taps. The activity
 * registers itself as the share listener, but its complete, error and cancel callbacks do nothing.
 * onResume closes the popup, and onDestroy stops ShareSDK.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.user.utils.ButtonUtil;
import com.talrolio.shipper.user.utils.SharePopupWindow;

import java.util.HashMap;

/**
 * Description: 推荐给好友
 */
public class RecommendFriendsActivity extends BaseTitleActivity implements PlatformActionListener {

    @Bind(R.id.user_recommend_qq)
    RelativeLayout mUserRecommendQQ;
    @Bind(R.id.user_recommend_weixin)
    RelativeLayout mUserRecommendWeiXin;
    @Bind(R.id.user_recommend_message)
    RelativeLayout mUserRecommendMessage;
    @Bind(R.id.user_tips_text)
    TextView mUserTipsText;
    private SharePopupWindow share;

    @Override
    protected int getContentResId() {
        return R.layout.user_recommend_friends;
    }

    @Override
    public void initView() {
        setTitleText(R.string.user_recommend_friends);
        mUserRecommendQQ.setOnClickListener(this);
        mUserRecommendWeiXin.setOnClickListener(this);
        mUserRecommendMessage.setOnClickListener(this);
        // The popup is built here, before any row can be tapped, so onClick can call share
        // directly. The listener set next receives the result of any share it starts.
        share = new SharePopupWindow(this, R.string.app_name, "http://www.freight.example/share/adver.html");
        share.setPlatformActionListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Colours characters 26 to 28 of the tip text red, because the span end index 29 is exclusive.
     * The text must be at least 29 characters long, or setSpan throws.
     */
    public void setTextColor() {
        SpannableStringBuilder builder = new SpannableStringBuilder(mUserTipsText.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 26, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUserTipsText.setText(builder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_recommend_qq:
                share.qq();
                break;
            case R.id.user_recommend_weixin:
                // When ButtonUtil reports a repeat tap on this id within the 2000 ms window, only
                // a message is shown and no share starts.
                if (ButtonUtil.isFastDoubleClick(v.getId(), 2000)) {
                    showMsg("亲你点的太快啦……");
                    return;
                }
                share.shareToWeiXin();
                break;
            case R.id.user_recommend_message:
                share.shortMessage();
                break;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RecommendFriendsActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any open share popup each time the activity returns to the foreground. The null
        // check covers a resume that happens before share has been built.
        if (share != null) {
            share.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ShareSDK when this screen is destroyed, so the SDK's lifetime is tied to this
        // activity.
        ShareSDK.stopSDK(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
