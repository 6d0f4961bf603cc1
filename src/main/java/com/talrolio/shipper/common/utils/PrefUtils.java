/*
 * Stores user profile fields, login state, push alias and tag, and a cached address list in one
 * private SharedPreferences file. A single shared instance holds one preferences object and one
 * editor, so every setter writes through that editor. Each setter commits at once and
 * synchronously, so a read made right after a write sees the new value. The address list is kept
 * as a Gson JSON string next to a version number, so the stored list can be checked against a
 * newer address data set.
 */
package com.talrolio.shipper.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrolio.shipper.common.entity.ProvinceArea;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PrefUtils {

    public static final String SP_NAME = "country_goods";
    /**
     * Created once on first use and kept for the life of the process.
     */
    private static PrefUtils sInstance;
    private SharedPreferences sp;
    /**
     * One editor is reused for every write, so a commit also flushes any puts still pending from
     * another method.
     */
    private SharedPreferences.Editor editor;

    // 姓名
    public final static String USER_NAME = "user_name";
    // 工作
    public final static String JOB = "user_job";
    // 年龄
    public final static String AGE = "user_age";

    //城市
    public final static String CITY = "city";

    //地址数据版本号
    public final static String ADDRESS_VERSION = "addressVersion";
    //城市数据
    public final static String ADDRESS = "address";

    public final static String TOKEN = "token";

    public final static String ALIAS = "alias";

    public final static String TAG = "tag";

    public final static String IS_LOGIN = "is_login";

    public final static String IS_FIRST = "is_first";
    //地址为空
    public final static String IS_ADDRESS_NULL = "is_address_null";


    /**
     * Opens the preferences file in MODE_PRIVATE, so only this app can read it.
     */
    private PrefUtils(Context mContext) {
        sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * The Context passed on the first call is the one that opens the file, and later calls ignore
     * their argument.
     */
    public static PrefUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PrefUtils(context);
        }
        return sInstance;
    }


    public String getUserName() {
        return sp.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        editor.putString(USER_NAME, userName);
        // commit() writes to disk before it returns, unlike apply(), so it blocks the calling
        // thread until the write ends.
        editor.commit();
    }

    public String getJob() {
        return sp.getString(JOB, "");
    }

    public void setJob(String job) {
        editor.putString(JOB, job);
        editor.commit();
    }

    public String getAge() {
        return sp.getString(AGE, "");
    }

    public void setAge(String age) {
        editor.putString(AGE, age);
        editor.commit();
    }

    public String getCity() {
        return sp.getString(CITY, "");
    }

    public void setCity(String city) {
        editor.putString(CITY, city);
        editor.commit();
    }

    public int getAddressVersion() {
        // Returns 0 when no version has been saved, so any saved version above 0 is treated as
        // newer than none.
        return sp.getInt(ADDRESS_VERSION, 0);
    }

    public void setAddressVersion(int version) {

        editor.putInt(ADDRESS_VERSION, version);
        editor.commit();

    }

    public ArrayList<ProvinceArea> getAddress() {
        Gson gson = new Gson();
        // 获取泛型的Type
        Type type = new TypeToken<ArrayList<ProvinceArea>>() {
        }.getType();

        // When nothing is saved the stored value is the empty string, and Gson then returns null
        // instead of an empty list, so callers must check for null.
        return gson.fromJson(sp.getString(ADDRESS, ""), type);
    }

    public void setAddress(ArrayList<ProvinceArea> area) {


        Gson gson = new Gson();

        // A null list is written as the JSON text "null", which reads back as null.
        String json = gson.toJson(area);

        editor.putString(ADDRESS, json);
        editor.commit();

    }


    public String getToken() {
        return sp.getString(TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(TOKEN, token);
        editor.commit();
    }

    public String getAlias() {
        return sp.getString(ALIAS, "");
    }


    public void setAlias(String alias) {
        editor.putString(ALIAS, alias);
        editor.commit();
    }

    public String getTag() {
        return sp.getString(TAG, "");
    }

    public void setTag(String tag) {
        editor.putString(TAG, tag);
        editor.commit();
    }

    public boolean isLogin() {
        return sp.getBoolean(IS_LOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        editor.putBoolean(IS_LOGIN, isLogin);
        editor.commit();
    }


    public boolean isFirst() {
        return sp.getBoolean(IS_FIRST, false);
    }

    public void setisFirst(boolean isFirst) {
        editor.putBoolean(IS_FIRST, isFirst);
        editor.commit();
    }

    public boolean isAddressNull() {
        return sp.getBoolean(IS_ADDRESS_NULL, false);
    }

    public void setisAddressNull(boolean isNull) {
        editor.putBoolean(IS_ADDRESS_NULL, isNull);
        editor.commit();
    }


    /**
     * Removes every key in the file, including the token, the login flag and the cached address
     * data.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

}
