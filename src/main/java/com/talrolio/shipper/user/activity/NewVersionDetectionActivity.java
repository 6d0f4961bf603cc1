/*
 * Shows the installed app version and offers a button that starts an update. initData sets the
 * title and fills mVersion from getVersion. A tap on the download button goes through onClick to
 * UpdateManager.forceUpdateApp.
 */
package com.talrolio.shipper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.utils.UpdateManager;

public class NewVersionDetectionActivity extends BaseTitleActivity{

    @Bind(R.id.user_new_version_detection_version)
    TextView mVersion;
    @Bind(R.id.user_new_version_detection_download)
    Button mDownload;

    @Override
    protected int getContentResId() {
        return R.layout.user_new_version_detection_activity;
    }

    @Override
    public void initView() {
        mDownload.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTitleText("版本更新");
        mVersion.setText(getVersion());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_new_version_detection_download:
                UpdateManager.forceUpdateApp(this);
                break;
        }
        // Here the base onClick runs after this screen's own handling, not before it.
        super.onClick(v);
    }

    /**
     * Reads this package's versionName from PackageManager and puts V in front of it, so a
     * versionName of x.y shows as "Vx.y". Any failure is logged and returns an empty string, which
     * leaves the label blank.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return "V"+version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context,NewVersionDetectionActivity.class);
    }
}
