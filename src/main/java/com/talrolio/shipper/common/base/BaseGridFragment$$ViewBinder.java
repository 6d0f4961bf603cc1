/*
 * Binds a BaseGridFragment's mPullRefresh field to the view with id pull_refresh_gridview and
 * nulls it on unbind. findRequiredView fails if the layout lacks that id.
 */
package com.talrolio.shipper.common.base;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.talrolio.shipper.R;

public class BaseGridFragment$$ViewBinder<T extends BaseGridFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.pull_refresh_gridview, "field 'mPullRefresh'");
        target.mPullRefresh = finder.castView(view, R.id.pull_refresh_gridview, "field 'mPullRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mPullRefresh = null;
    }

}
