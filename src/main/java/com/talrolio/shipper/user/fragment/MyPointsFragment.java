/*
 * Shows the user's points as a paged list with a header view on top. initView builds one PagingDTO
 * holding the page size, and getPointsList stamps it with the base class's mCurrentPage before
 * each request. Successful results go to setDataResult. The first load, forced refreshes and
 * load-more all call getPointsList, so initView must have created mPagingDTO first.
 */
package com.talrolio.shipper.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseListAdapter;
import com.talrolio.shipper.common.base.BaseListFragment;
import com.talrolio.shipper.common.dto.PagingDTO;
import com.talrolio.shipper.user.adapter.PointsAdapter;
import com.talrolio.shipper.user.entity.MyPointsResult;
import com.talrolio.shipper.user.entity.Points;

public class MyPointsFragment extends BaseListFragment<Points> {
    private ListView mRefreshListView;
    /**
     * Reused for every request; only the current page changes between calls.
     */
    private PagingDTO mPagingDTO;
    private TextView mTvTotalPoints;

    public static MyPointsFragment newInstance() {
        return new MyPointsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onForceRefresh() {
        // getPointsList copies mCurrentPage before super.onForceRefresh runs. The request
        // therefore carries the page value held at the moment of the call, not any value the base
        // class sets afterwards.
        getPointsList();
        super.onForceRefresh();
    }

    @Override
    public BaseListAdapter<Points> createAdapter() {
        return new PointsAdapter(getActivity());
    }

    @Override
    public void onGetMore() {
        getPointsList();
        // As with refresh, the request is sent with mCurrentPage as it stands before
        // super.onGetMore runs.
        super.onGetMore();
    }

    private void getPointsList() {
        // Without initView having run, mPagingDTO is null and this line throws.
        mPagingDTO.setCurrentPage(mCurrentPage);
        UserApiClient.getPoints(getActivity(), mPagingDTO, new CallBack<MyPointsResult>() {
            @Override
            public void onSuccess(MyPointsResult result) {
                if (result.getStatus() == Config.OK) {
                    // Only an OK status reaches the adapter; any other status leaves the list
                    // unchanged.
                    setDataResult(result.getData());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Points item = (Points) parent.getItemAtPosition(position);
    }

    @Override
    public void initView(View view) {
        // super.initView runs first, so getRefreshableView below has a list to configure.
        super.initView(view);
        mPagingDTO = new PagingDTO();
        // The page size comes from the base class, so paging requests and the list's paging logic
        // agree on one value.
        mPagingDTO.setPageSize(getPageSize());
        // A divider height of 0 removes the gaps between rows.
        getRefreshableView().setDividerHeight(0);
    }


    @Override
    public void initData() {
        getPointsList();
    }

    @Override
    protected View initHeaderView() {
        // Inflating with a null parent ignores the header root's layout params. The total-points
        // TextView is looked up once here and kept in mTvTotalPoints.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_my_points_header, null);
        mTvTotalPoints = ((TextView) view.findViewById(R.id.user_point_header_total));
        return view;
    }
}
