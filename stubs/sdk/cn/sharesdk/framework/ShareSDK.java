// Stand-in for ShareSDK (not served by any registry): hands each share to the platform's app on
// the device (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static Platform getPlatform(Context context, String name) {
        return new Platform(context, name);
    }

    public static void stopSDK(Context context) {
    }
}
