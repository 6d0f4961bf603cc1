package com.talrolio.shipper.user.utils;

public class ButtonUtil {

    private static int lastViewId;
    private static long lastClickTime;

    /** true when the same view was clicked less than interval milliseconds ago */
    public static boolean isFastDoubleClick(int viewId, long interval) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < interval;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
