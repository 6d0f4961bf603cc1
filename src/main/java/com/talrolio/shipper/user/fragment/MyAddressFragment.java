/*
 * Shows the user's saved addresses as a paged pull-to-refresh list backed by
 * UserApiClient.getAddressList. initView builds the shared PagingDTO and makes the first request;
 * a refresh resets to page 1, and load-more asks for mCurrentPage. If the first page comes back
 * empty, the address book is marked empty in PrefUtils and this screen is replaced by the
 * add-address screen. Tapping a row returns it to the caller. Long-pressing a row asks for
 * confirmation, calls the delete API and posts a DeleteAddressEvent; the EventBus handler then
 * makes a second delete call and removes the row.
 */
package com.talrolio.shipper.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.base.BaseListAdapter;
import com.talrolio.shipper.common.base.BaseListFragment;
import com.talrolio.shipper.common.dto.PagingDTO;
import com.talrolio.shipper.common.entity.Result;
import com.talrolio.shipper.common.fragment.MyCountryFragment;
import com.talrolio.shipper.common.utils.DialogUtils;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.common.utils.ToastUtils;
import com.talrolio.shipper.user.activity.MyAddAddressActivity;
import com.talrolio.shipper.user.adapter.AddressAdapter;
import com.talrolio.shipper.user.dto.DeleteAddressDTO;
import com.talrolio.shipper.user.entity.Address;
import com.talrolio.shipper.user.entity.AddressResult;
import com.talrolio.shipper.user.eventbus.AddAddressEvent;
import com.talrolio.shipper.user.eventbus.DeleteAddressEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:我的地址
 */
public class MyAddressFragment extends BaseListFragment<Address> implements
		AdapterView.OnItemLongClickListener {

	private List<Address> address = new ArrayList<>();
	/**
	 * This is null until initView runs, and every request reuses it with only the page number
	 * changed. Any getAddressList call before initView therefore fails with a
	 * NullPointerException.
	 */
	private PagingDTO mPagingDTO;

	public static MyAddressFragment newInstance() {
		return new MyAddressFragment();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onForceRefresh() {
		super.onForceRefresh();
		// Fetches whatever page mCurrentPage holds at this point; the page is not reset here.
		getAddressList();
	}

	@Override
	public BaseListAdapter<Address> createAdapter() {
		return new AddressAdapter(getActivity());
	}

	@Override
	public void onGetMore() {
		// The request reads mCurrentPage as it stands before super.onGetMore runs.
		getAddressList();
		super.onGetMore();

	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// The page is reset after super.onRefresh, so the request always asks for the first page.
		mCurrentPage = 1;
		getAddressList();
	}

	protected boolean isPullToRefresh() {
		return true;
	}

	private void getAddressList() {
		showDialogLoading();
		// The page is written into the shared DTO just before each call, so the request reflects
		// the fragment's current page.
		mPagingDTO.setCurrentPage(mCurrentPage);
		UserApiClient.getAddressList(getActivity(), mPagingDTO , new CallBack<AddressResult>() {
			@Override
			public void onSuccess(AddressResult result) {
				// Only a Config.OK status with non-null data changes the list; any other reply
				// just hides the loading dialog.
				if(result.getStatus() == Config.OK){
					if(result.getData() != null ){
						if (result.getData().size() > 0) {
							setDataResult(result.getData());
							PrefUtils.getInstance(getActivity()).setisAddressNull(false);
						} else {
							// An empty page 1 means there are no addresses at all: the flag is set
							// to true, the empty state shows, the add screen opens and this
							// activity finishes. An empty page 2 or later is passed on as an empty
							// list instead.
							if(mCurrentPage == 1){
								setTextNull(getResources().getString(R.string.user_my_address_null));
								PrefUtils.getInstance(getActivity()).setisAddressNull(true);
								onShowNull();
								startActivity(MyAddAddressActivity.createIntent(getActivity()));
								getActivity().finish();
							}else{
								setDataResult(result.getData());
							}
						}
					}
				}
				// This still runs after finish() on the empty-first-page path, so the dialog is
				// always hidden on success.
				hideDialogLoading();
			}
			@Override
			public void onError(int errorCode, String msg) {
				super.onError(errorCode, msg);
				hideDialogLoading();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the parent view rather than the adapter, so no index offset is
		// needed here.
		Address mItem = (Address) parent.getItemAtPosition(position);
		if (mItem != null){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("address", mItem);
			intent.putExtras(bundle);
			// Sends the chosen address back as a Serializable "address" extra with
			// MyCountryFragment.resultCode, then closes the screen.
			getActivity().setResult(MyCountryFragment.resultCode, intent);
			getActivity().finish();
		}
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		mPagingDTO = new PagingDTO();
		// The page size must be set before the first request below reads it.
		mPagingDTO.setPageSize(getPageSize());
		getRefreshableView().setOnItemLongClickListener(this);
		getRefreshableView().setDividerHeight(0);
		getAddressList();
	}

	@Override
	public void initData() {
		// This only consumes the one-time isPrepared flag; loading starts in initView, not here.
		if (!isPrepared || !isVisible) {
			return;
		}
		isPrepared = false;
	}

	public void onEventMainThread(AddAddressEvent event) {
		if (event.isRefreshAddress()) {
			onRefresh();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// List positions run one ahead of adapter indices here: tapping position 1 removes adapter
		// item 0.
		final int currentPosition = position - 1;
		DialogUtils.confirm(getActivity(), "确认删除此条地址记录？", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog , int which) {
				DeleteAddressDTO delete = new DeleteAddressDTO();
				// This first delete call names the row by its contact ID.
				delete.setCode(mAdapter.getmObjects().get(currentPosition).getContactID());
				UserApiClient.getDeleteContacts(getContext(), delete, new CallBack<Result>() {
					@Override
					public void onSuccess(Result data) {
						// The deleted row is still in the adapter here, so the book is empty only
						// when it was the last one.
						PrefUtils.getInstance(getActivity()).setisAddressNull(mAdapter.getmObjects().size() == 1);
						// The raw position is posted, and the handler subtracts one from it.
						EventBus.getDefault().post(new DeleteAddressEvent(position));
						// The dialog closes only on success; after an error it stays open.
						dialog.cancel();
					}
					@Override
					public void onError(int errorCode, String msg) {
						super.onError(errorCode, msg);
						hideDialogLoading();
					}
				});
			}
		});
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	/**
	 * Makes a second delete call, naming the row by getCode, and removes the row only when that
	 * call succeeds. For example, position 3 deletes and removes adapter item 2.
	 */
	public void onEventMainThread(DeleteAddressEvent event) {
		final int position = event.getPosition();
		DeleteAddressDTO delete = new DeleteAddressDTO();
		delete.setCode(mAdapter.getmObjects().get(position-1).getCode());
		UserApiClient.getDeleteContacts(getContext(), delete, new CallBack<Result>() {
			@Override
			public void onSuccess(Result data) {
				mAdapter.remove(position - 1);
				ToastUtils.showShort(getContext(), "删除地址成功");
			}
			@Override
			public void onError(int errorCode, String msg) {
				super.onError(errorCode, msg);
				hideDialogLoading();
			}
		});
	}
}
