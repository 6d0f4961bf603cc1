/*
 * Binds MyOrderActivity's tab strip and ViewPager to its fields by id, each one required and cast
 * to the field's type. unbind sets both back to null so the activity holds no views afterwards.
 */
package com.talrolio.shipper.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.widget.SlidingTabLayout;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The tab strip and the pager must both exist in the layout common_tab_list.
        view = finder.findRequiredView(source, R.id.common_tab, "field 'mCommonTab'");
        target.mCommonTab = finder.castView(view, R.id.common_tab, "field 'mCommonTab'");
        view = finder.findRequiredView(source, R.id.common_tab_content, "field 'mCommonTabContent'");
        target.mCommonTabContent = finder.castView(view, R.id.common_tab_content, "field 'mCommonTabContent'");
    }

    @Override public void unbind(T target) {
        target.mCommonTab = null;
        target.mCommonTabContent = null;
    }
}
