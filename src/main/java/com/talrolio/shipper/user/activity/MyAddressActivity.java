package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;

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
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.single_fragment_content, MyAddressFragment.newInstance()).commit();
    }
}
