/*
 * Shows orders in two tabs, each a MyOrderFragment built with one of the status constants.
 * initData builds the fragment list and pairs it with the titles from the user_my_order string
 * array in a TabListAdapter. It then links the ViewPager to the SlidingTabLayout, spreading the
 * tabs evenly.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.adapter.TabListAdapter;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.widget.SlidingTabLayout;
import com.talrolio.shipper.user.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态：(1)正在进行 (2)历史记录
 */
public class MyOrderActivity extends BaseTitleActivity {
    @Bind(R.id.common_tab)
    SlidingTabLayout mCommonTab;
    @Bind(R.id.common_tab_content)
    ViewPager mCommonTabContent;
    private List<Fragment> fragmentList;
    private TabListAdapter mAdapter;
    /**
     * Passed to MyOrderFragment.newInstance to choose which orders a tab lists; the order in which
     * initData adds the fragments fixes the tab order.
     */
    public static final int PROCESSING = 1;//进行中
    public static final int COMPLETED = 2;//历史订单

    public static Intent createIntent(Context context) {
        return new Intent(context, MyOrderActivity.class);
    }

    @Override
    protected int getContentResId() {
        return R.layout.common_tab_list;
    }

    @Override
    public void initView() {
        setTitleText(R.string.user_my_order_title);
    }

    @Override
    public void initData() {
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(MyOrderFragment.newInstance(PROCESSING));
        fragmentList.add(MyOrderFragment.newInstance(COMPLETED));
        // The titles and fragments go to TabListAdapter together, with the titles listed in the
        // same order as the fragments.
        String[] titles = getResources().getStringArray(R.array.user_my_order);

        mAdapter = new TabListAdapter(getSupportFragmentManager(), titles, fragmentList);
        mCommonTabContent.setAdapter(mAdapter);
        // An offscreen limit equal to the fragment count, here 2, keeps both tab pages alive when
        // switching.
        mCommonTabContent.setOffscreenPageLimit(fragmentList.size());
        mCommonTab.setDistributeEvenly(true);
        mCommonTab.setViewPager(mCommonTabContent);
    }

}
