/*
 * Shows a paged list of the user's orders, filtered by an order-state type taken from the fragment
 * arguments. Loading is lazy: initData creates the request DTO and fetches only once the fragment
 * is both prepared and visible. Refresh, load-more and a CancleEvent with flag 1 all reuse that
 * DTO with the current page. Tapping a row opens MyOrderDetailActivity for that order.
 */
package com.talrolio.shipper.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseListAdapter;
import com.talrolio.shipper.common.base.BaseListFragment;
import com.talrolio.shipper.common.eventbus.CancleEvent;
import com.talrolio.shipper.user.activity.MyOrderDetailActivity;
import com.talrolio.shipper.user.adapter.MyOrderListAdaper;
import com.talrolio.shipper.user.dto.MyOrderListDTO;
import com.talrolio.shipper.user.entity.MyOrder;
import com.talrolio.shipper.user.entity.MyOrderResult;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseListFragment<MyOrder> {

	/**
	 * Each successful reply replaces this list, so it holds only the most recent page.
	 */
	private List<MyOrder> myOrderList = new ArrayList<>();// 列表数据
	private static final String TYPE = "type";
	private int type;
	private int flag;
	private MyOrderListDTO myOrderListDTO;

	public MyOrderFragment() {}

	public static MyOrderFragment newInstance(int type) {
		MyOrderFragment fragment = new MyOrderFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing key gives 1; with no arguments at all, type stays 0.
			type = bundle.getInt("type", 1);
		}
	}

	@Override
	public BaseListAdapter createAdapter() {
		return new MyOrderListAdaper(getActivity());
	}

	/**
	 * 获取用户订单列表
	 */
	private void getOrderList() {
		showDialogLoading();
		myOrderListDTO.setCurrentPage(mCurrentPage);
		myOrderListDTO.setPageSize(myOrderListDTO.getPageSize());
		// The tab's type is sent as the orderStates filter on every request.
		myOrderListDTO.setOrderStates(type);
		UserApiClient.getOrderList(getActivity(), myOrderListDTO,
				new CallBack<MyOrderResult>() {
					@Override
					public void onSuccess(MyOrderResult result) {
						if (result.getStatus() == Config.OK) {
							setDataResult(result.getData());
							myOrderList = result.getData();
						}
						hideDialogLoading();
					}

					@Override
					public void onError(int errorCode, String msg) {
						super.onError(errorCode, msg);
						hideDialogLoading();
					}
				});
	}
	public void onEventMainThread(CancleEvent cancleEvent) {
		int orderFlag = cancleEvent.getOrderFlag();
		// Only flag 1 reloads the list, starting again from page 1. Other values do nothing. A list
		// never shown yet (no DTO) loads when its tab is first shown.
		if (orderFlag == 1 && myOrderListDTO != null) {
			mCurrentPage = 1;
			getOrderList();
			// The dialog is hidden as soon as the request starts, while the callback hides it
			// again when the reply arrives.
			hideDialogLoading();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row position minus one is both the adapter item and the index passed to the detail
		// screen; position 1 is item 0.
		Intent intent = MyOrderDetailActivity.createIntent(getActivity(),
				mAdapter.getItem(position - 1), position - 1);
		startActivity(intent);
		// Records the adapter index of the order that was opened last.
		flag = position - 1;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
	}

	protected boolean isLoadMore() {
		return true;
	}

	@Override
	protected void onErrorMsg(int status, String message) {
	}

	@Override
	public void onGetMore() {
		// As in the address list, the request uses mCurrentPage before super.onGetMore runs.
		getOrderList();
		super.onGetMore();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		mCurrentPage = 1;
		getOrderList();
	}

	protected boolean isPullToRefresh() {
		return true;
	}

	@Override
	public void initData() {
		// Runs the load at most once: only when the fragment is both prepared and visible.
		// Clearing isPrepared stops later visibility changes from loading again.
		if (!isPrepared || !isVisible) {
			return;
		}
		isPrepared = false;
		// The DTO is created here, so the refresh, load-more and event paths depend on this first
		// load having run.
		myOrderListDTO = new MyOrderListDTO();
		getOrderList();
	}

	@Override
	protected View getEmptyView() {
		return super.getEmptyView();
	}
}
