/*
 * Binds BaseListFragment's list widget, empty layout, empty text and empty image to their ids in
 * the given source, and nulls all four on unbind. Each lookup is required, so the layout must
 * contain every one of these ids.
 */
package com.talrolio.shipper.common.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talrolio.shipper.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'mPullRefreshListView'");
        target.mPullRefreshListView = finder.castView(view, R.id.pull_refresh_listview, "field 'mPullRefreshListView'");
        view = finder.findRequiredView(source, R.id.pull_refresh_empty_layout, "field 'mEmptyView'");
        // The empty layout is kept as a plain View, so no cast is made here, unlike the other
        // three fields.
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.pull_refresh_empty_text, "field 'mEmptyText'");
        target.mEmptyText = finder.castView(view, R.id.pull_refresh_empty_text, "field 'mEmptyText'");
        view = finder.findRequiredView(source, R.id.pull_refresh_empty_image, "field 'mEmptyImage'");
        target.mEmptyImage = finder.castView(view, R.id.pull_refresh_empty_image, "field 'mEmptyImage'");
    }

    @Override
    public void unbind(T target) {
        target.mPullRefreshListView = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mEmptyImage = null;
    }

}
