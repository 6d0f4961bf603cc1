/*
 * Saves and reads string values in one private SharedPreferences file named by USERDATA. Both
 * methods use the static context, so a caller must assign it before the first read or write.
 */
package com.talrolio.shipper.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 工具类， 用于储存在本地的数据的存取
 */

public class SharePreferencesUtil {
    /**
     * Shared by every call and never set here; while it is null, both methods throw a
     * NullPointerException.
     */
    public static Context context;
    public static final String USERDATA = "USERDATA";

    public SharePreferencesUtil() {
        super();
    }

    /**
     * 将key的值保存
     *
     * @param key   key的名称
     * @param value 值
     */
    public static void setDataIn( String key, String value) {
        SharedPreferences sp =  context.getSharedPreferences(USERDATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit() writes the change before returning, so a getDataOut call right after sees the
        // new value.
        editor.commit();
    }

    /**
     * @param key key的名称
     * @return 与key对应的值
     */
    public static String getDataOut(String key) {
        SharedPreferences preferences =  context.getSharedPreferences(USERDATA,Context.MODE_PRIVATE);
        // A missing key returns "", so a stored empty string and an absent key look the same to
        // callers.
        return preferences.getString(key, "");

    }
}
