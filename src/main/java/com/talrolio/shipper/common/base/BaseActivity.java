/*
 * onCreate fixes the order subclasses rely on: layout, view binding, status-bar tint, event
 * registration, then initView and initData. Subclasses supply the layout through getLayoutResId,
 * or replace setContentLayout as BaseTitleActivity does. A single loading dialog is created on
 * first use and then reused. onDestroy dismisses the dialog and undoes the registration and the
 * binding.
 */
package com.talrolio.shipper.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.eventbus.ExitAppEvent;
import com.talrolio.shipper.common.interf.IBaseActivity;
import com.talrolio.shipper.common.utils.ToastUtils;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of every screen: sets the layout, binds its views, tints the status bar, receives events
 * for its whole life (an ExitAppEvent closes it), then runs initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseActivity, View.OnClickListener {

    protected SystemBarTintManager tintManager;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader is a process-wide singleton, so only the first screen created
        // configures it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        setContentLayout();
        // Binding must follow setContentLayout, because it looks views up in the inflated layout.
        ButterKnife.bind(this);
        tintManager = new SystemBarTintManager(this);
        setStatusBarColor();
        // Registration comes before initView and initData, so events posted while they run already
        // reach this screen.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    protected abstract int getLayoutResId();

    protected void setContentLayout() {
        setContentView(getLayoutResId());
    }

    protected void setStatusBarColor() {
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.green_light);
    }

    /**
     * EventBus calls this on the main thread for each ExitAppEvent; an event built with false is
     * ignored.
     */
    public void onEventMainThread(ExitAppEvent event) {
        if (event.isExit()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void showMsg(int resId) {
        ToastUtils.showShort(this, resId);
    }

    public void showMsg(String msg) {
        ToastUtils.showShort(this, msg);
    }

    public void showDialogLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.common_loading));
        }
        // Showing a dialog on a finishing activity would attach it to a window that is going away,
        // so the dialog is not shown then.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialogLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideDialogLoading();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
