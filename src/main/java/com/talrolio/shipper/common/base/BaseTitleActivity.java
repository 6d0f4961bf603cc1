/*
 * Replaces BaseActivity's layout step: the title-bar frame is set first, then the subclass content
 * is inflated into its container. ButterKnife runs after this step, so it binds the content views
 * too.
 */
package com.talrolio.shipper.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrolio.shipper.R;

/**
 * A screen under a title bar: its content layout goes below the bar, whose back view goes back.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    private TextView mTitleText;

    protected abstract int getContentResId();

    @Override
    protected int getLayoutResId() {
        return R.layout.base_titlebar_activity;
    }

    @Override
    protected void setContentLayout() {
        super.setContentLayout();
        getLayoutInflater().inflate(getContentResId(), (ViewGroup) findViewById(R.id.base_titlebar_content));
        findViewById(R.id.base_titlebar_back).setOnClickListener(this);
        mTitleText = (TextView) findViewById(R.id.base_titlebar_text);
    }

    /**
     * mTitleText is assigned in setContentLayout, so a title can be set from initView onward but
     * not before.
     */
    public void setTitleText(int resId) {
        mTitleText.setText(resId);
    }

    public void setTitleText(String title) {
        mTitleText.setText(title);
    }

    protected void baseGoBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // A subclass that overrides onClick must call super for the back view to keep working.
        if (v.getId() == R.id.base_titlebar_back) {
            baseGoBack();
        }
    }
}
