/*
 * The constructor registers the manager as the TabHost's tab-change listener, so every tab added
 * through addTab switches fragments inside the container id. Each tag maps to a TabInfo that
 * creates its fragment the first time the tab is selected and then keeps it, so later switches
 * only detach and reattach the same instance. onTabChanged commits and then executes its
 * transaction at once, so the new fragment is in place when the call returns.
 */
package com.talrolio.shipper.common.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties the tabs of a TabHost to fragments: the fragment of the tab chosen is shown in the real
 * tab content view, the one before it is detached.
 */
public class FragmentTabManager implements TabHost.OnTabChangeListener {

    private final FragmentActivity mActivity;
    private final TabHost mTabHost;
    private final int mContainerId;
    /**
     * Keyed by tab tag, so a second addTab with the same tag replaces the earlier entry.
     */
    private final Map<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
    /**
     * Null until the first tab change, so nothing is detached on that first switch.
     */
    private TabInfo mLastTab;

    public FragmentTabManager(FragmentActivity activity, TabHost tabHost, int realTabContentId) {
        mActivity = activity;
        mTabHost = tabHost;
        mContainerId = realTabContentId;
        mTabHost.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost needs content for each tab, and an empty zero-size view satisfies it while the
        // real content goes into the container.
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View view = new View(mActivity);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        });
        // Stored before mTabHost.addTab because adding the first tab can fire onTabChanged, which
        // looks the tag up in this map.
        mTabs.put(tabSpec.getTag(), new TabInfo(clss, args));
        mTabHost.addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = mTabs.get(tabId);
        // Selecting the tab that is already current leaves the fragments untouched.
        if (newTab == mLastTab) {
            return;
        }
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        // Detach removes the old fragment's views but keeps the instance, so it can be attached
        // again later.
        if (mLastTab != null && mLastTab.fragment != null) {
            transaction.detach(mLastTab.fragment);
        }
        // On the first visit the fragment is built from its class name and args, then added with
        // the tab id as its tag.
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(mActivity, newTab.clss.getName(), newTab.args);
            transaction.add(mContainerId, newTab.fragment, tabId);
        } else {
            transaction.attach(newTab.fragment);
        }
        mLastTab = newTab;
        transaction.commit();
        // Runs the committed transaction now rather than on a later pass of the main loop.
        mActivity.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Per-tab record whose fragment stays null until the tab is first shown.
     */
    private static final class TabInfo {
        private final Class<?> clss;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(Class<?> clss, Bundle args) {
            this.clss = clss;
            this.args = args;
        }
    }
}
