// Stand-in for the Umeng update SDK (not served by any registry). There is no update server
// behind it: a check answers later, on the main thread, that there is no update (status 1), to
// the listener set by then, as the real agent answers after its network call.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class UmengUpdateAgent {

    public static final int NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    public static void setDeltaUpdate(boolean deltaUpdate) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    private static void check() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(NO_UPDATE, null);
                }
            }
        });
    }

    /** the already downloaded package of this update; none is ever downloaded */
    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startDownload(Context context, UpdateResponse response) {
    }

    public static void startInstall(Context context, File file) {
    }
}
