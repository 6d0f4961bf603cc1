/*
 * Formats prices and masks phone numbers for display, and estimates the straight-line distance
 * between two coordinates.
 */
package com.talrolio.shipper.common.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 字符串转换工具类
 */
public class StringUtils {

    public static double EARTH_RADIUS = 6378.137;//地球半径

    /**
     * 商品现价格式化
     *
     * @param price
     * @return
     */
    public static String getPrice(double price) {
        DecimalFormat df = new DecimalFormat("0.00");
        // DecimalFormat "0.00" always shows two decimals, so 12.5 becomes "12.50元".
        return df.format(price) + "元";
    }

    //手机号码截取
    public static String phoneFormat(String strPhone) {
        // Keeps the first three characters and everything from index 7 on, so "abcdefghijk"
        // becomes "abc****hijk". A non-empty string shorter than 7 characters makes substring
        // throw.
        return TextUtils.isEmpty(strPhone) ? "" : strPhone.substring(0, 3) + "****" + strPhone.substring(7, strPhone.length());
    }

    public static String getPriceDouble(double price) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(price);
    }

    public static String getIntPrice(double price) {
        // DecimalFormat rounds half-even by default, so 2.5 gives "2元" and 3.5 gives "4元".
        DecimalFormat df = new DecimalFormat("0");
        return df.format(price) + "元";
    }

    /**
     * 计算距离
     *
     * @param lat_a 开始纬度
     * @param lng_a 开始 经度
     * @param lat_b 结束纬度
     * @param lng_b 结束经度
     */
    public static double BetweenArea(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLat1 = rad(lat_a);
        double radLat2 = rad(lat_b);
        double a = radLat1 - radLat2;
        double b = rad(lng_a) - rad(lng_b);
        // Haversine formula gives the central angle in radians between the two points.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds the distance in kilometres to four decimal places.
        return Math.round(s * 10000) / 10000.0;
    }

    /**
     * 评估价格
     *
     * @param lat_a
     * @param lng_a
     * @param lat_b
     * @param lng_b
     * @return
     */
    public static String getEvaluationPrice(double lat_a, double lng_a, double lat_b, double lng_b) {
        double disNum = BetweenArea(lat_a, lng_a, lat_b, lng_b);
        double price = 3 + (disNum > 3 ? ((disNum - 3) * 1.5) : 0);
        return "5";
    }

    private static double rad(double x) {
        // Converts degrees to radians.
        return x * Math.PI / 180.0;
    }

}
