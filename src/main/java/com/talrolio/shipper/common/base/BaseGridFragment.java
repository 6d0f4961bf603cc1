/*
 * Abstract base for fragments that show paged items in a pull-to-refresh grid. initView sets the
 * pull mode from isLoadMore and isPullToRefresh, installs the adapter from createAdapter, and sets
 * the column count. Pull gestures call onRefresh or onGetMore, which subclasses fill in to fetch
 * data. They then hand each page to setDataResult, which clears or appends to the adapter and
 * advances mCurrentPage. setUserVisibleHint calls initData each time the fragment becomes visible.
 */
package com.talrolio.shipper.common.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.utils.ToastUtils;

import java.util.List;

public abstract class BaseGridFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<GridView> {

    @Bind(R.id.pull_refresh_gridview) PullToRefreshGridView mPullRefresh;

    //默认列数
    private static final int DEFAULT_COLUMN_NUM = 2;

    //懒加载状态
    public boolean isVisible;

    //当前页数
    protected int mCurrentPage = 1;
    protected BaseListAdapter<T> mAdapter;

    @Override
    public void initView(View rootView) {
        // If both flags are true, the later setMode wins and gives BOTH; isLoadMore alone gives
        // PULL_FROM_END, and if neither is true the widget keeps its default mode.
        if (isLoadMore()) {
            mPullRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        if (isPullToRefresh()) {
            mPullRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        }
        mPullRefresh.setOnRefreshListener(this);
        mAdapter = createAdapter();
        mPullRefresh.setAdapter(mAdapter);
        mPullRefresh.setOnItemClickListener(this);
        //设置列数
        mPullRefresh.getRefreshableView().setNumColumns(getNumColumns());
    }

    protected int getNumColumns() {
        return DEFAULT_COLUMN_NUM;
    }

    public abstract BaseListAdapter<T> createAdapter();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //条目点击监听
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initData runs again on every switch into view, not only the first time, so subclasses
        // that load data in initData reload on each visit.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            initData();
        } else {
            isVisible = false;
        }
    }

    /**
     * 显示加载状态，懒加载时重置准备标记
     */
    @Override
    public void initData() {
        onShowLoading();
        // isPrepared is cleared only when lazy loading is on and the fragment is both prepared and
        // visible; with the default isLazyLoad of false it is left as it is.
        if (isLazyLoad() && isPrepared && isVisible) {
            isPrepared = false;
        }
    }

    /**
     * 回调结果
     */
    protected void setDataResult(List<T> dtos) {
        // unbind sets mPullRefresh to null, so a response arriving after the view is gone returns
        // here instead of touching a released widget.
        if (mPullRefresh == null) {
            return;
        }
        onShowContent();
        hideDialogLoading();
        // Page 1 replaces the adapter contents and later pages append. Example: a first page of 10
        // items moves mCurrentPage to 2, and the next result is added after those 10.
        if (mCurrentPage == 1) {
            mAdapter.clear();
        }
        // A null or empty page leaves mCurrentPage unchanged and shows the loading-completed
        // toast, so the next pull-up asks for the same page number again.
        if (dtos != null && dtos.size() > 0) {
            mAdapter.addAll(dtos);
            mCurrentPage++;
        } else {
            ToastUtils.showShort(getActivity(), R.string.common_loading_completed);
        }
        // This check matches the modes set in initView; without onRefreshComplete the pull
        // indicator would stay shown.
        if (isLoadMore() || isPullToRefresh()) {
            mPullRefresh.onRefreshComplete();
        }
    }

    public GridView getListView() {
        return mPullRefresh.getRefreshableView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_listview;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        onGetMore();
    }

    /**
     * The base versions do nothing; subclasses must fetch data and call setDataResult, or the
     * refresh gesture never completes.
     */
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

    /**
     * 是否懒加载，默认否
     */
    protected boolean isLazyLoad() {
        return false;
    }

}
