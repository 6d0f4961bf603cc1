/*
 * Gives this screen its layout, reuses the title bar's confirm button as an add button that opens
 * MyAddAddressActivity, and puts a new MyAddressFragment into the single-fragment container during
 * initData.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.user.fragment.MyAddressFragment;

/**
 * The address book screen, holding MyAddressFragment.
 */
public class MyAddressActivity extends BaseTitleActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MyAddressActivity.class);
    }

    @Override
    protected int getContentResId() {
        return R.layout.base_single_fragment_activity;
    }

    @Override
    public void initView() {
        setTitleText("我的地址");
        // Made visible and relabelled here, so this screen reuses the base title bar's confirm
        // button as its add action.
        TextView add = (TextView) findViewById(R.id.base_titlebar_ensure);
        add.setText("添加");
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, and only the add button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.base_titlebar_ensure) {
            startActivity(MyAddAddressActivity.createIntent(this));
        }
    }

    @Override
    public void initData() {
        // replace rather than add, so running initData again leaves one fragment in the container
        // instead of stacking another.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.single_fragment_content, MyAddressFragment.newInstance()).commit();
    }
}
