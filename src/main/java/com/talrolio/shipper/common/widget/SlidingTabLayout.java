/*
 * setViewPager rebuilds the tab strip from the pager's adapter, one centred TextView per page, and
 * links the two in both directions. A click on a tab sets the pager's item, and a page-change
 * listener marks the matching tab as selected. The tabs are plain views in a LinearLayout inside
 * the scroll view, so the selection shows only through each tab's selected state.
 */
package com.talrolio.shipper.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page title: a tab opens its page, and the tab of the
 * page shown is selected.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabStrip;
    /**
     * Read only inside setViewPager, so it must be set before that call to take effect.
     */
    private boolean mDistributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the strip to the scroll view's width when the tabs are narrower,
        // which even distribution relies on.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clears the tabs from an earlier call so the strip matches the adapter's current count.
        mTabStrip.removeAllViews();
        // The pager must already have an adapter, which is read for the count and for each title.
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of i, so each click listener keeps its own tab's index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 24, 24, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // With even distribution each tab gets width 0 and weight 1, so 4 tabs each take a
            // quarter of the width; otherwise each tab is as wide as its text plus padding.
            LinearLayout.LayoutParams params = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabStrip.addView(tab, params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the tab of the page already on screen, since onPageSelected fires only on later
        // changes.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * Exactly one tab ends up selected when position is in range, and a position out of range
     * clears them all.
     */
    private void selectTab(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
