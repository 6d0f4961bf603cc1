/*
 * Startup screen. It loads the analytics online config, fades in the splash image after a
 * one-second delay, and has a background thread wait three seconds before posting ANIM_END. The
 * handler then opens the guide, login or home screen, depending on two PrefUtils flags, and
 * finishes with no transition animation.
 */
package com.talrolio.shipper.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseActivity;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.user.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * @description :欢迎界面
 */
public class SplashActivity extends BaseActivity {
	private View mSplashImg;
	public static final int ANIM_END = 10;

	/** 程序启动引导 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ANIM_END:
				// A splash left with back opens nothing.
				if (isFinishing()) {
					break;
				}
				// isFirst returning false opens the guide. Only when it returns true is the login
				// flag checked, to choose between login and home.
				if (!PrefUtils.getInstance(SplashActivity.this).isFirst()) {
					// 打开引导页
					startActivity(GuideActivity.createIntent(SplashActivity.this));
				} else {
					if (!PrefUtils.getInstance(SplashActivity.this).isLogin()) {
						// 打开登录页
						startActivity(LoginActivity.createIntent(SplashActivity.this));
					} else {
						// 打开首页
						startActivity(HomeActivity.createIntent(SplashActivity.this));
					}

				}
				// Turns off the switch animation, so the splash gives way to the next screen with
				// no transition.
				overridePendingTransition(0, 0);
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 加载友盟配置
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(false);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		mSplashImg = findViewById(R.id.common_splash_img);
		Animation splashAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splash_fade);
		// The fade starts one second in. The three-second sleep below sets when the screen leaves,
		// however long the animation runs.
		splashAnimation.setStartOffset(1000);
		splashAnimation.setFillAfter(true);
		mSplashImg.setAnimation(splashAnimation);
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(3000);
					Message msg = new Message();
					msg.what = ANIM_END;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.common_splash_activity;
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Left empty, so this screen applies no status bar color of its own.
	 */
	@Override
	protected void setStatusBarColor() {
	}
}
