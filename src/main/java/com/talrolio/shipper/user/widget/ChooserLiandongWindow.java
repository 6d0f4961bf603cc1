/*
 * Shows a popup with three linked picker lists for choosing an area at up to three levels: a
 * top-level area, its children and their children. initData picks the starting entry at each
 * level, fills the lists and attaches listeners that rebuild the lower lists when a higher one
 * changes. mdata1, mdata2 and mdata3 hold the chosen index at each level, with -1 meaning that
 * level is not used. On confirm, onClick turns those indexes into area ids, a joined name and the
 * deepest level's isLast value, and passes them to the listener with the request code.
 */
package com.talrolio.shipper.user.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.entity.ProvinceArea;
import com.talrolio.shipper.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CommitPrefEdits")
public class ChooserLiandongWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

	private Context context;
	private PopupWindow popupWindow;
	private View view;
	private ChooserLiandongPickerView mList1, mList2, mList3;
	private TextView mSureBtn, mTitle, mCloseBtn;
	/**
	 * Indexes into provinces, into its children and into their children; a level set to -1 is
	 * skipped on confirm, and so is every level below it.
	 */
	private Integer mdata1 = -1, mdata2 = -1, mdata3 = -1;
	private OnResultClickListener listener;
	/**
	 * The same list object is cleared and refilled on each confirm, so a listener that keeps it
	 * sees it change later.
	 */
	private List<String> result = new ArrayList<String>();
	/**
	 * data1 and data2 stay null until initData finds names for them, and data3 starts as an empty
	 * list; the null checks below decide which lists get listeners.
	 */
	private List<String> data1 = null, data2 = null, data3 = new ArrayList<String>();
	private List<ProvinceArea> provinces = null;
	private String title;
	private String isLast = "";
	/**
	 * Returned unchanged in every callback, so one listener can tell several choosers apart.
	 */
	private int request;
	
	/**
	 * If building the view or the data throws, the exception is only printed, and later calls may
	 * then meet null views.
	 */
	public ChooserLiandongWindow(Context context,List<ProvinceArea> provinces,String title,int request) {
		super();
		this.provinces = provinces;
		this.title = title;
		this.request = request;
		try {
			this.initPopWindow(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * context must be set before initView, which inflates with it; initView must run before
	 * initData, which fills the picker views.
	 */
	public void initPopWindow(Context context) throws Exception {
	    this.context = context;
		initView();
		initData();
	}

	private void initView() {
		view = LayoutInflater.from(context).inflate(R.layout.chooser_liandong_view_dialog, null);

		mCloseBtn = (TextView) view.findViewById(R.id.chooser_base_titlebar_back);
		mTitle = (TextView) view.findViewById(R.id.chooser_base_titlebar_text);
		mSureBtn = (TextView) view.findViewById(R.id.chooser_base_titlebar_ensure);
		mTitle.setText(title);

		mList1 = (ChooserLiandongPickerView) view.findViewById(R.id.chooser_pv_list1);
		mList2 = (ChooserLiandongPickerView) view.findViewById(R.id.chooser_pv_list2);
		mList3 = (ChooserLiandongPickerView) view.findViewById(R.id.chooser_pv_list3);

		mCloseBtn.setOnClickListener(this);
		mSureBtn.setOnClickListener(this);

		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
		popupWindow.setOnDismissListener(this);
		// Outside touches are turned off here and only turned on by showAsDropDown.
		popupWindow.setOutsideTouchable(false);
	}

	/**
	 * The list 1 and list 2 positions, found by matching the selected text; the list 2 listener
	 * reads mfirstCurrentId to know which top-level entry it belongs to.
	 */
	private int mfirstCurrentId = 0, mSecondCurrentId = 0, mThirdCurrentId = 0;

	private void initData() {

		// With an empty provinces list, data1 stays null, list 1 gets no listener, and every mdata
		// stays -1.
		if (provinces.size() > 0) {// 显示第一个界面
			data1 = new ArrayList<String>();// 界面1
			List<String> names1 = new ArrayList<String>();
			for (int i = 0; i < provinces.size(); i++) {
				names1.add(provinces.get(i).getName());
			}
			remainData1 = names1;
			data1.clear();
			data1.addAll(remainData1);
			mList1.setVisibility(View.VISIBLE);
			mList2.setVisibility(View.GONE);
			mList3.setVisibility(View.GONE);
		}

		// The start is the first province that has children, not index 0. If none has children,
		// mfirst stays -1 and data2 stays null. mthird stays -1 unless that province has a third
		// level.
		for (int m = 0; m < provinces.size(); m++) {// 显示第一个界面+第2个界面数据,,，注意用户手动滑动选中的时候.界面3数据也得跟着变动
			if (provinces.get(m).getData().size() > 0) { // 取第一个有下级地区的省，显示其下级地区
				data2 = new ArrayList<String>();// 界面2
				List<String> names2 = new ArrayList<String>();
				for (int i = 0; i < provinces.get(m).getData().size(); i++) {
					names2.add(provinces.get(m).getData().get(i).getName());
				}

				remainData2 = names2;
				data2.clear();
				data2.addAll(remainData2);
				mList1.setVisibility(View.VISIBLE);
				mList2.setVisibility(View.VISIBLE);
				mList3.setVisibility(View.GONE);
				mdata1 = m;
				mfirst = m;
				break;
			}
		}
		
		// Picks the first child of the starting top-level area that has children of its own; its
		// list starts in the middle, e.g. 7 entries start on index 3.
		if (mfirst != -1) {// 显示第一个界面+第2个界面+第3个界面数据
			for (int i = 0; i < provinces.get(mfirst).getData().size(); i++) {
				if (provinces.get(mfirst).getData().get(i).getData().size() > 0) {
					data3 = new ArrayList<String>();// 界面3
					List<String> names3 = new ArrayList<String>();
					for (int j = 0; j < provinces.get(mfirst).getData().get(i).getData().size(); j++) {
						names3.add(provinces.get(mfirst).getData().get(i).getData().get(j).getName());
					}
					remainData3 = names3;
					data3.clear();
					data3.addAll(remainData3);
					mList1.setVisibility(View.VISIBLE);
					mList2.setVisibility(View.VISIBLE);
					mList3.setVisibility(View.VISIBLE);
					mdata2 = i;
					msecond = i;
					mdata3 = data3.size()/2;
					mthird = data3.size()/2;
					break;
				}
			}
		}
		
		if (data1 != null) {
			mList1.setData(data1);
			// Syncs mfirstCurrentId with the starting province, so list 2's listener reads the
			// right province before list 1 is touched. With no province that has children, list 1
			// shows the first province, which is then the one chosen.
			mfirstCurrentId = mfirst == -1 ? 0 : mfirst;
			mdata1 = mfirstCurrentId;
			mList1.setOnSelectListener(new ChooserLiandongPickerView.onSelectListener() {
				@Override
				public void onSelect(String text, int currentid) {// 界面1，，用户滑动选中的时候
					// Maps the text back to an index by the first equal name, so duplicate names
					// resolve to the first one.
					for (int i = 0; i < remainData1.size(); i++) {
						if (remainData1.get(i).equals(text)) {
							mfirstCurrentId = i;
							LogUtils.e("------`````" + i + text);
							break;
						}
					}
					mdata1 = mfirstCurrentId;
					
					List<String> names2 = new ArrayList<String>();
					// If the chosen area has children, list 2 is refilled and centred. Otherwise
					// it shows one blank entry and mdata2 becomes -1, so confirm stops at level
					// one.
					int size2 = provinces.get(mfirstCurrentId).getData().size();
					if (size2 > 0) {
						for (int i = 0; i < size2; i++) {
							names2.add(provinces.get(mfirstCurrentId).getData().get(i).getName());
						}
						remainData2 = names2;
						// Reuses data2 and data3, so this relies on initData having created data2.
						data2.clear();
						data2.addAll(remainData2);
						mList2.setData(data2);
						
						// The middle entry, e.g. 5 children gives index 2; the third level below
						// is built from this same index.
						mdata2 = data2.size()/2;
						mList2.setSelected(mdata2);
						LogUtils.e("------`````" + mfirstCurrentId + "-----------" + data2.size()/2);
					} else {
						List<String> data2null = new ArrayList<String>();
						data2null.add("");
						mdata2 = -1;
						mList2.setData(data2null);
						mList2.setSelected(0);
					}

					// size2 > 0 must be tested first, because data2 is left unchanged when the
					// area has no children, and data2.size()/2 would then point into the old list.
					if (size2 > 0 && provinces.get(mfirstCurrentId).getData().get(data2.size()/2).getData().size() > 0) {
						List<String> names3 = new ArrayList<String>();
						for (int i = 0; i < provinces.get(mfirstCurrentId).getData().get(data2.size()/2).getData().size(); i++) {
							names3.add(provinces.get(mfirstCurrentId).getData().get(data2.size()/2).getData().get(i).getName());
						}
						remainData3 = names3;
						data3.clear();
						data3.addAll(remainData3);
						mList3.setData(data3);
						mdata3 = data3.size()/2;
						mList3.setSelected(mdata3);
					} else {
						List<String> data3null = new ArrayList<String>();
						data3null.add("");
						mdata3 = -1;
						mList3.setData(data3null);
						mList3.setSelected(0);
						
					}
				}
			});
		}
		
		// data2 exists only when some top-level area has children, so without one, list 2 never
		// gets a listener.
		if (data2 != null) {// 给界面2传值 这里的传值还有第3个界面更新数据等
			mList2.setData(data2);
			mdata2 = msecond;
			mList2.setOnSelectListener(new ChooserLiandongPickerView.onSelectListener() {
				@Override
				public void onSelect(String text, int currentid) {
					// Resolves the list 2 index by name, then reads children under
					// mfirstCurrentId, which must match the area shown in list 1.
					for (int i = 0; i < remainData2.size(); i++) {
						if (remainData2.get(i).equals(text)) {
							mSecondCurrentId = i;
							LogUtils.e("--------``````" + i + text);
							break;
						}
					}
					mdata2 = mSecondCurrentId;
					
					List<String> names3 = new ArrayList<String>();
					// If the chosen second-level area has no children, list 3 shows a single blank
					// entry and mdata3 becomes -1.
					if (provinces.get(mfirstCurrentId).getData().get(mSecondCurrentId).getData().size() > 0) {
						for (int i = 0; i < provinces.get(mfirstCurrentId).getData().get(mSecondCurrentId).getData()
								.size(); i++) {
							names3.add(provinces.get(mfirstCurrentId).getData().get(mSecondCurrentId).getData().get(i).getName());
						}
						remainData3 = names3;
						data3.clear();
						data3.addAll(remainData3);
						mList3.setData(data3);
						mdata3 = data3.size()/2;
						mList3.setSelected(mdata3);
					} else {
						List<String> data3null = new ArrayList<String>();
						data3null.add("");
						mdata3 = -1;
						mList3.setData(data3null);
						mList3.setSelected(0);
					}
				}
			});
		}
		
		// List 3 gets its listener only when the starting area offered a third level, i.e. mthird
		// was set in initData.
		if (mthird != -1) {
			mList3.setData(data3);
			mdata3 = data3.size()/2;
			mList3.setOnSelectListener(new ChooserLiandongPickerView.onSelectListener() {
				@Override
				public void onSelect(String text, int currentid) {
					for (int i = 0; i < remainData3.size(); i++) {
						if (remainData3.get(i).equals(text)) {
							mdata3 = i;
							break;
						}
					}
				}
			});
		}
		
		// Selections are applied after every setData call, so each list shows its stored index; a
		// level at -1 keeps whatever the picker shows by default.
		if (mdata1 != -1) {
			mList1.setSelected(mdata1);
		}
		
		if (mdata2 != -1) {// 手动更新三个界面中间的数据的真实值
			mList2.setSelected(mdata2);
		}
		if (mdata3 != -1) {
			mList3.setSelected(mdata3);
		}
	}
	
	/**
	 * remainData1 to remainData3 hold the names now shown in each list, for mapping selected text
	 * back to an index. Field initializers run before the constructor body, so initData sees -1
	 * here even though these are declared below it.
	 */
	private List<String> remainData1 = null, remainData2 = null, remainData3 = null;
	private int mfirst = -1, msecond = -1, mthird = -1;
	
	
	/**
	 * 回调接口 onClickChooserOKPop
	 */
	public interface OnResultClickListener {// onClickChooserOKPop 有确定完成的结果回调接口
		
		/**
		 * areaIds runs from the top level down; on cancel it is null and both strings are empty.
		 */
		void onClickChooserOKPop(String isLast, List<String> areaIds ,String name ,int request);
	}

	public void setOnResultClickListener(OnResultClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDismiss() {

	}

	/**
	 * Focus and outside touches are turned on only once the window is showing, and update()
	 * applies them.
	 */
	public void showAsDropDown(View parent, int gravity) {
		popupWindow.showAtLocation(parent, gravity, 0, 0);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}
	
	public void dissmiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chooser_base_titlebar_back:
			dissmiss();
			// listener is called without a null check, so it must be set before either button is
			// pressed.
			listener.onClickChooserOKPop("", null ,"", request);
			break;
		case R.id.chooser_base_titlebar_ensure:
			try {
				String name = "";
				// A chooser shown again reports only this confirm's ids.
				result.clear();
				// Each level is read through the indexes above it. Names are joined with no
				// separator, e.g. "A", "B", "C" gives "ABC", and isLast ends as the deepest chosen
				// level's value.
				if (mdata1 != -1) {// 说明有选择哦
					result.add(provinces.get(mdata1).getAreaId());
					name = provinces.get(mdata1).getName();
					isLast = provinces.get(mdata1).getIsLast();
				}
				if (mdata2 != -1) {
					result.add(provinces.get(mdata1).getData().get(mdata2).getAreaId());
					name = name + provinces.get(mdata1).getData().get(mdata2).getName();
					isLast = provinces.get(mdata1).getData().get(mdata2).getIsLast();
				}
				if (mdata3 != -1) {
					result.add(provinces.get(mdata1).getData().get(mdata2).getData().get(mdata3).getAreaId());
					isLast = provinces.get(mdata1).getData().get(mdata2).getData().get(mdata3).getIsLast();
					name = name + provinces.get(mdata1).getData().get(mdata2).getData().get(mdata3).getName();
				}
				listener.onClickChooserOKPop(isLast, result,name ,request);
			} catch (Exception e) {
				e.printStackTrace();
			}
			dissmiss();
			break;
		}
	}
}
