/*
 * Checks for, downloads and installs app updates through the Umeng update agent. Dialogs block use
 * of the app until the user acts. updateApp reads the newest version code from an online config
 * value and compares it with the installed version code. Only when the remote version is higher
 * does it register a listener that shows a non-cancellable dialog; it then installs an already
 * downloaded package or starts a download. forceUpdateApp hands the check to the agent's forced
 * mode and only reports the result with toasts. The back key or the cancel button closes the whole
 * app.
 */
package com.talrolio.shipper.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.talrolio.shipper.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

/**
 * APP更新工具类
 */
public class UpdateManager {

    public static void showFocusNoticeDialog(final Context context, String upLog, DialogInterface.OnClickListener okClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        builder.setMessage(upLog);
        builder.setPositiveButton("立即更新", okClick);
        Dialog noticeDialog = builder.create();
        // With both cancel options off, the dialog can only be left through the update button or
        // the back key.
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.setCancelable(false);
        noticeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back exits the app rather than dismissing the dialog, so the user cannot skip
                // the update.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AppManager.getAppManager().AppExit(context, false);
                    return true;
                }
                return false;
            }
        });
        noticeDialog.show();

    }


    /**
     * 从服务器获取当前安装包最新版本号（key=appVersionCode）
     * * 判断安装包版本号
     * * 若版本号大于当前app版本号 则提升用户升级  若小于则不提升
     *
     * @param context
     */
    public static void updateApp(final Context context) {
        // Asks for patch-style downloads and allows updates over mobile data, not just Wi-Fi.
        UmengUpdateAgent.setDeltaUpdate(true);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        String value = MobclickAgent.getConfigParams(context, "appVersionCode");
        LogUtils.i("version_code:" + value);
        int version_code = 0;
        if (!TextUtils.isEmpty(value)) {
            // Integer.valueOf throws NumberFormatException if the config value is not a plain
            // integer. A missing value leaves 0, so no update is offered.
            version_code = Integer.valueOf(value);
        }
        int currentVersion = getVersionCode(context);
        // getVersionCode returns -1 only when the package lookup fails.
        if (currentVersion == -1) {//安装版本获取失败
            ToastUtils.showShort(context, "无法获取应用版本");
        } else {
            if (version_code > currentVersion) {//如果版本大于当前安装版本提升用户更新
                // Turns off the agent's own popup so the custom dialog below is shown instead.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, final UpdateResponse updateInfo) {
                        switch (updateStatus) {
                            case 0: // has update
                                LogUtils.i("yes");
                                // Returns null when no package for this update has been downloaded
                                // yet. The click handler checks for null to pick between
                                // downloading and installing.
                                final File file = UmengUpdateAgent.downloadedFile(context, updateInfo);
                                showFocusNoticeDialog(context, ("最新版本:" + updateInfo.version + "\n" + updateInfo.updateLog), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (file == null) {
                                            startDownload(context, updateInfo);
                                        } else {
                                            UmengUpdateAgent.startInstall(context, file);
                                            // Exits the app after starting the installer.
                                            AppManager.getAppManager().AppExit(context, false);
                                        }
                                    }
                                });
                                break;
                            case 1: // has no update
                                LogUtils.i("no");
                                ToastUtils.showShort(context, "您当前已经是最新版本");
                                break;
                            case 2: // none wifi
                                LogUtils.i("nonewifi");
                                ToastUtils.showShort(context, "没有wifi连接,只在wifi下更新");
                                break;
                            case 3: // time out
                                ToastUtils.showShort(context, "网络不稳,请设置网络");
                                LogUtils.i("timeout");
                                break;
                        }
                    }
                });
            }
        }
        // Runs on every path, including the failure and no-newer-version paths, in which case no
        // listener is set by this call.
        UmengUpdateAgent.update(context);
    }

    /**
     * 强制更新代码段
     *
     * @param context
     */
    public static void forceUpdateApp(final Context context) {
        UmengUpdateAgent.setDeltaUpdate(true);
        // The forced check is started before the listener below is registered.
        UmengUpdateAgent.forceUpdate(context);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

           @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Status 0 has no case here, so nothing extra is done when an update is found.
                switch (updateStatus) {
                    case 1: // has no update
                        LogUtils.i("no");
                        ToastUtils.showShort(context, "您当前已经是最新版本");
                        break;
                    case 2: // none wifi
                        LogUtils.i("nonewifi");
                        ToastUtils.showShort(context, "没有wifi连接,只在wifi下更新");

                        break;
                    case 3: // time out
                        ToastUtils.showShort(context, "网络不稳,请设置网络");
                        LogUtils.i("timeout");
                        break;
                }
            }
        });
    }


    /**
     * Shows a non-cancellable progress notice while the agent downloads. The only button exits the
     * app.
     */
    private static void startDownload(final Context context, UpdateResponse updateInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提醒");
        builder.setMessage("正在下载中，请稍后");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppManager.getAppManager().AppExit(context, false);
            }
        });

        Dialog downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // The download starts after the notice is on screen.
        UmengUpdateAgent.startDownload(context, updateInfo);
    }

    /**
     * 得到当前应用版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Stays -1 if the package lookup throws, and updateApp uses that as its failure signal.
        int versionCode = -1;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
