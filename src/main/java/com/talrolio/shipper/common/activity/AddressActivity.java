/*
 * Lets the user pick an address one level at a time, with each level shown by its own instance of
 * this activity. An AddressDTO passed in the intent carries the current level, the parent code,
 * the titles for each level, the areas to list and the picks made so far. Tapping an item records
 * it at this level. Then either the activity finishes with the picks, or it fetches that item's
 * children and opens the next instance for a result. An instance that gets RESULT_ADDRESS back
 * passes the same data up and finishes, so the whole chain closes back to the first caller.
 */
package com.talrolio.shipper.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrolio.shipper.Config;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.adapter.AddressAdapter;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.CommonApiClient;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.dto.AddressDTO;
import com.talrolio.shipper.common.dto.ParentIdDTO;
import com.talrolio.shipper.common.entity.Area;
import com.talrolio.shipper.common.entity.AreasResult;
import com.talrolio.shipper.common.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

public class AddressActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
	public static final int REQUEST_ADDRESS = 1002;
	public static final int RESULT_ADDRESS = 1001;
	public static final String DATA = "data";
	public static final String ADDRESS = "address";
	private ListView mListView;
	private AddressAdapter adapter;
	private ParentIdDTO mParentIdDTO;
	private AddressDTO mAddressDTO;
	private int level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The DTO and level are set before super.onCreate, because initView and initData both read
		// mAddressDTO.
		Intent intent = getIntent();
		mParentIdDTO = new ParentIdDTO();
		if (intent != null) {
			mAddressDTO = (AddressDTO) intent.getSerializableExtra(DATA);
			// With no titles supplied, R.array.areas is used. initView indexes the titles by the
			// current level, so the array needs an entry for every level up to the maximum.
			if (mAddressDTO.getTitles().length == 0) {
				mAddressDTO.setTitles(getResources().getStringArray(R.array.areas));
			}
			// Copied once and never updated. onItemClick moves the DTO to the next level but not
			// this field, so each instance keeps working at the level it was opened with.
			level = mAddressDTO.getCurrentLevel();

		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		mListView = (ListView) findViewById(R.id.common_address_listview);
		adapter = new AddressAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		setTitleText(mAddressDTO.getTitles()[mAddressDTO.getCurrentLevel()]);
	}

	@Override
	public void initData() {
		// An empty area list means nothing has been fetched for this level yet. Otherwise the
		// previous instance already fetched these areas and passed them in the DTO.
		if (mAddressDTO.getAreaList().size() == 0) {
			getArea(true);
		} else {
			adapter.clear();
			adapter.addAll(mAddressDTO.getAreaList());
		}
	}

	/**
	 * Asks for the children of the DTO's code. With isInit true the results fill this screen. With
	 * false, an item was just tapped, and the results go to a new instance.
	 */
	private void getArea(final boolean isInit) {
		showDialogLoading();
		mParentIdDTO.setParentId(mAddressDTO.getCode());
		CommonApiClient.getAreas(this, mParentIdDTO, new CallBack<AreasResult>() {

			@Override
			public void onSuccess(AreasResult result) {
				if (result.getStatus() == Config.OK) {
					List<Area> mDataList = result.getData();
					// Stored before the next instance starts, so that instance's initData lists
					// the areas without fetching them again.
					mAddressDTO.setAreaList(mDataList);
					if (mDataList != null && mDataList.size() > 0) {
						if (isInit) {
							adapter.clear();
							adapter.addAll(mDataList);
						} else {
							// 打开下一级地址选择
							startActivityForResult(AddressActivity.createIntent(AddressActivity.this, mAddressDTO), REQUEST_ADDRESS);
						}
					} else {
						// A null or empty child list means the last pick has nothing below it, so
						// the picks finish here even below the maximum level.
						setResultData();
					}
				}
				hideDialogLoading();
			}

			@Override
			public void onError(int errorCode, String msg) {
				hideDialogLoading();
				super.onError(errorCode, msg);
			}
		});
	}

	@Override
	protected int getContentResId() {
		return R.layout.common_address_activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int maxLevel=mAddressDTO.getMaxLevel();
		Area mItem = adapter.getItem(position);
		int len = mAddressDTO.getResultList().size();
		LogUtils.i("len:" + len + ",level:" + level);
		// If the user returned from a deeper level and picks again, the old pick at this index is
		// dropped. For example, at level 1 with [province, cityA], tapping cityB gives [province,
		// cityB]. Only the entry at index level is removed.
		if (len > level) {
			mAddressDTO.getResultList().remove(level);
		}
		List<Area> resultList = mAddressDTO.getResultList();
		resultList.add(mItem);
		mAddressDTO.setResultList(resultList);
		// Picking at or beyond the maximum level ends the selection without another fetch.
		if (level >= maxLevel) {
			setResultData();
		} else {
			// Moves the DTO to the next level under the tapped item, so getArea fetches that
			// item's children and the next instance shows the next title.
			mAddressDTO.setCurrentLevel(level + 1);
			mAddressDTO.setCode(mItem.getCode());
			getArea(false);
		}
	}

	private void setResultData() {
		LogUtils.i("size:" + mAddressDTO.getResultList().size());
		Intent data = new Intent();
		// The cast needs the DTO's list to be a Serializable implementation; otherwise it throws
		// ClassCastException.
		data.putExtra(ADDRESS, (Serializable) mAddressDTO.getResultList());
		setResult(RESULT_ADDRESS, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child instance finished with picks, so they are passed up unchanged and this level
		// closes too.
		if (resultCode == RESULT_ADDRESS && requestCode == REQUEST_ADDRESS) {
			if (data != null) {
				setResult(RESULT_ADDRESS, data);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static Intent createIntent(Context context,AddressDTO data) {
		Intent intent = new Intent(context, AddressActivity.class);
		intent.putExtra(AddressActivity.DATA, data);
		return intent;
	}

}
