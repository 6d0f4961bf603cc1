// Stand-in for the Umeng analytics SDK (not served by any registry): no analytics are sent and
// no online parameters are set, so every parameter reads as "".
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void updateOnlineConfig(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
