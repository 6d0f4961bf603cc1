package com.talrolio.shipper;

import android.app.Activity;
import android.content.Context;

import com.talrolio.shipper.common.eventbus.ExitAppEvent;

import java.util.Stack;

import de.greenrobot.event.EventBus;

/**
 * Keeps the activities handed to it, so that the app can be closed as a whole.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes every kept activity and tells every open screen to close.
     */
    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
        EventBus.getDefault().post(new ExitAppEvent(true));
    }
}
