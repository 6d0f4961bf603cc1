/*
 * Shows a popup with one picker list of area names and reports the chosen name and its id.
 * initPopWindow fills the picker, starts it on the middle name and keeps mName in step with
 * scrolling. On confirm, onClick looks up the id by matching that name in the constructor's list;
 * on cancel, it reports a null name and the id from an earlier confirm.
 */
package com.talrolio.shipper.user.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.entity.Area;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址的弹窗
 */
@SuppressLint("CommitPrefEdits")
public class XiangWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
	private Context context;
	private PopupWindow popupWindow;
	PickerView bank_pv;
	private OnItemClickListener listener;
	private TextView mSureBtn, mTitle, mCloseBtn;
	/**
	 * Kept from the constructor and searched by name on confirm to find the area id.
	 */
	private ArrayList<Area> xiang ;
	/**
	 * Null until a confirm finds a matching name; after that, it keeps the last id, which cancel
	 * also reports.
	 */
	private String mId ;
	private String mName;
	
	/**
	 * areas must not be empty, because the middle element is read below. For example, 5 areas start
	 * on index 2.
	 */
	public void initPopWindow(Context context, ArrayList<Area> areas) {
	    this.context = context;
		View view;
		view = LayoutInflater.from(context).inflate(R.layout.view_xiang_dialog, null);
		mCloseBtn = (TextView) view.findViewById(R.id.base_titlebar_back);
		mTitle = (TextView) view.findViewById(R.id.base_titlebar_text);
		mSureBtn = (TextView) view.findViewById(R.id.base_titlebar_ensure);
		mName = null;
		bank_pv = (PickerView) view.findViewById(R.id.bank_pv);
		
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < areas.size(); i++) {
			names.add(areas.get(i).getName());
		}
		bank_pv.setData(names);
		// Set before any scrolling, so confirming straight away reports the middle area.
		mName = names.get(names.size()/2);
		bank_pv.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				mName = text;
			}
		});
		// Selects by name rather than index, so the picker shows the same entry that mName holds.
		bank_pv.setSelected(mName);
		
		mCloseBtn.setOnClickListener(this);
		mSureBtn.setOnClickListener(this);
		

		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
		popupWindow.setOnDismissListener(this);
		popupWindow.setOutsideTouchable(false);
		
	}

	public XiangWindow(Context context, ArrayList<Area> xiang) {
		this.xiang = xiang;
		try {
			initPopWindow(context, xiang);
			// mTitle exists only after initPopWindow; if that throws, the exception is printed and
			// the window stays unusable.
			mTitle.setText("选择地址");
		} catch (Exception e) {
		    
			e.printStackTrace();
		}
	}


	public interface OnItemClickListener {
		void onClickOKUnitPop(String name, String id);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDismiss() {

	}

	public void showAsDropDown(View parent) {
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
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
		case R.id.base_titlebar_back:
			dissmiss();
			listener.onClickOKUnitPop(null, mId);// 第一个是显示的名字，第二个ID，，
			break;
		case R.id.base_titlebar_ensure:
			// The loop does not stop at a match, so with duplicate names the last match's id wins;
			// if nothing matches, mId keeps its earlier value.
			for (int i = 0; i < xiang.size(); i++) {
				if (TextUtils.equals(xiang.get(i).getName(), mName)) {
					mId = xiang.get(i).getAreaId();
				}
			}
			// The listener is called before the window closes and must already be set, since there
			// is no null check.
			listener.onClickOKUnitPop(mName, mId);
			dissmiss();
			break;
		}
	}
}
