/*
 * Abstract base for fragments that show paged items in a pull-to-refresh list, with an optional
 * header and an empty placeholder. initView sets the pull mode, adds any header from
 * initHeaderView, installs the adapter from createAdapter and sets the empty view. Pull gestures
 * call onRefresh or onGetMore, which subclasses fill in. Each page goes to setDataResult, which
 * replaces or appends adapter items and advances mCurrentPage. setUserVisibleHint reruns initData
 * each time the fragment becomes visible.
 */
package com.talrolio.shipper.common.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.utils.ToastUtils;

import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    //懒加载状态
    protected boolean isVisible;

    //当前页数
    protected int mCurrentPage = 1;

    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView mPullRefreshListView;

    @Bind(R.id.pull_refresh_empty_layout) View mEmptyView;
    @Bind(R.id.pull_refresh_empty_text) TextView mEmptyText;
    @Bind(R.id.pull_refresh_empty_image) ImageView mEmptyImage;

    protected BaseListAdapter<T> mAdapter;

    @Override
    public void initView(View view) {
        // With both flags true, the second setMode wins and the list pulls both ways; with
        // neither, the widget keeps its default mode.
        if (isLoadMore()) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        if (isPullToRefresh()) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        mPullRefreshListView.setOnRefreshListener(this);
        mAdapter = createAdapter();
        //增加头布局
        if (initHeaderView() != null) {
            // initHeaderView is called a second time here, so the view added is the one this call
            // returns. The header goes in before setAdapter, which older ListView versions
            // require.
            mPullRefreshListView.getRefreshableView().addHeaderView(initHeaderView());
        }
        mPullRefreshListView.setAdapter(mAdapter);
        mPullRefreshListView.setOnItemClickListener(this);
        mPullRefreshListView.setEmptyView(getEmptyView());
    }

    /**
     * Sets the placeholder image on every call, then returns the bound empty layout for the list
     * to show while the adapter has no items.
     */
    protected View getEmptyView() {
        mEmptyImage.setBackgroundResource(R.drawable.pic_no_order);
        return mEmptyView;
    }

    public abstract BaseListAdapter<T> createAdapter();

    protected View initHeaderView() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //条目点击监听
    }

    /**
     * Same paging rule as the grid base: page 1 clears the adapter, and a non-empty result appends
     * and increments mCurrentPage (1 becomes 2). A null or empty result only shows the completed
     * toast, so the page number is retried. It returns early once unbind has nulled the list.
     */
    protected void setDataResult(List<T> dtos) {
        if (mPullRefreshListView == null) {
            return;
        }
        onShowContent();
        hideDialogLoading();
        if (mCurrentPage == 1) {
            mAdapter.clear();
        }
        if (dtos != null && dtos.size() > 0) {
            mAdapter.addAll(dtos);
            mCurrentPage++;
        } else {
            ToastUtils.showShort(getActivity(), R.string.common_loading_completed);
        }
        if (isLoadMore() || isPullToRefresh()) {
            mPullRefreshListView.onRefreshComplete();
        }
    }

    public ListView getRefreshableView() {
        return mPullRefreshListView.getRefreshableView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_listview;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        onGetMore();
    }

    public void onGetMore() {}

    public void onRefresh() {}

    @Override
    protected void onForceRefresh() {
        super.onForceRefresh();
        onShowLoading();
    }

    /**
     * 是否能加载更多，默认可以
     */
    protected boolean isLoadMore() {
        return true;
    }

    /**
     * 是否能进行下拉刷新，默认不能
     */
    protected boolean isPullToRefresh() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is read back through getUserVisibleHint after the super call, and initData
        // runs on every switch into view.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            initData();
        } else {
            isVisible = false;
        }
    }

    /**
     * 获取分页数量
     */
    protected int getPageSize() {
        // Defaults to Config.PAGE_SIZE; subclasses override it to change how many items they
        // request per page.
        return Config.PAGE_SIZE;
    }
}
