/*
 * Shows a single button. initView routes its clicks to this activity's onClick, which stores true
 * through PrefUtils.setisFirst, starts LoginActivity and then finishes.
 */
package com.talrolio.shipper.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseActivity;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.user.activity.LoginActivity;

/**
 * Shown on the first run only: its button marks the first run done and opens the login screen.
 */
public class GuideActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, GuideActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_my_country_guide;
    }

    @Override
    public void initView() {
        // BaseActivity implements OnClickListener, so the activity itself receives the click.
        findViewById(R.id.guide_now_go_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guide_now_go_btn) {
            PrefUtils.getInstance(this).setisFirst(true);
            startActivity(LoginActivity.createIntent(this));
            // Finishing removes the guide from the back stack, so going back from the login screen
            // does not return here.
            finish();
        }
    }
}
