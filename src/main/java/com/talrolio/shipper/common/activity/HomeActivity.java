/*
 * Main screen: a drawer layout with a personal-center fragment in the menu pane and a country
 * fragment in the main content. The title-bar back button opens or closes the drawer. The back key
 * closes an open drawer; otherwise it needs two presses within two seconds to leave. initData also
 * calls UpdateManager.updateApp. The fields marked with Bind hold the views that
 * HomeActivity$$ViewBinder sets.
 */
package com.talrolio.shipper.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseActivity;
import com.talrolio.shipper.common.fragment.MyCountryFragment;
import com.talrolio.shipper.common.utils.LogUtils;
import com.talrolio.shipper.common.utils.UpdateManager;
import com.talrolio.shipper.user.fragment.MyPersonalCenterFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
	@Bind(R.id.common_home_drawer_layout)
	DrawerLayout mDrawerLayout;
	@Bind(R.id.base_titlebar_back)
	TextView mBaseTitlebarBack;
	@Bind(R.id.base_titlebar_text)
	TextView mBaseTitlebarText;
	@Bind(R.id.common_home_content)
	RelativeLayout mContent;
	@Bind(R.id.main_menu)
	FrameLayout mMenu;
	private long mExitTime;
	private MyPersonalCenterFragment mMenuFragment;
	private HomeActivity homeActivity;
	private List<Activity> allActivity;

	public static Intent createIntent(Context context) {
		return new Intent(context, HomeActivity.class);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.common_home_activity;
	}

	private void initSlidingMenu() {
		mMenuFragment = MyPersonalCenterFragment.newInstance();
		// The menu fragment goes into R.id.main_menu, while switchFragment puts the country
		// fragment into R.id.main_content.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_menu, mMenuFragment).commit();
		switchFragment(MyCountryFragment.newInstance());
	}

	@Override
	public void initView() {
		mBaseTitlebarBack.setOnClickListener(this);
		mBaseTitlebarText.setText("乡间货的");
		// From KitKat on, the layout gets top padding equal to the status bar height that
		// tintManager reports, so its content starts below the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View homeLayout = findViewById(R.id.common_home_activity_layout);
			LogUtils.i("tint"+tintManager.getConfig().getStatusBarHeight());
			homeLayout.setPadding(0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
			homeActivity = new HomeActivity();
			allActivity = new ArrayList<>();
			allActivity.add(homeActivity);
		}
	}

	@Override
	public void initData() {
		initSlidingMenu();
		UpdateManager.updateApp(this);
	}

	/**
	 * With the drawer closed, onKeyDown already consumes the back key, so in practice this path
	 * closes an open drawer.
	 */
	@Override
	public void onBackPressed() {
		if (mDrawerLayout.isDrawerOpen(mMenu)) {
			mDrawerLayout.closeDrawer(mMenu);
		} else {
			super.onBackPressed();
		}
	}

	private void switchFragment(Fragment fragment) {
		// No back stack entry is added, so the back key never returns to an earlier fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_titlebar_back:
			clickTitleBarLeft();
			break;

		default:
			break;
		}
	}

	public void clickTitleBarLeft() {
		if (mDrawerLayout.isDrawerOpen(mMenu)) {
			mDrawerLayout.closeDrawer(mMenu);
		} else {
			mDrawerLayout.openDrawer(mMenu);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !mDrawerLayout.isDrawerOpen(mMenu)) {
			// mExitTime starts at 0, so the first press always shows the toast. For example, a
			// press at t stores t. A second press at t+1500 finishes, because 1500 is not over
			// 2000. A press at t+2500 shows the toast again and restarts the window.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(this, R.string.touchagin_exit, Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
