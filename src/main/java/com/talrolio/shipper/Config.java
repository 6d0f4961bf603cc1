/*
 * Holds app-wide constants: server base addresses, the list page size, the status codes API calls
 * report, and a shared lookup from those codes to the messages shown to the user.
 */
package com.talrolio.shipper;

import android.util.SparseArray;

/**
 * @description :配置类
 */
public class Config {
	public static final String TAG_ERROR = "tag_error";
	public static final String TAG_EXIT_APP = "exit_app";

	public static final boolean DEBUG = BuildConfig.DEBUG;
	public static final String BASE_HOST_URL = "http://www.shipper-app.example/api/";
	public static final String BASE_STATIC_URL = "http://www.shipper-app.example/api";
	public static final String SHARE_HTTP = "http://www.shipper-app.example/api/share/xjhdAdver.html";
	public static final String AGREEMENT_HTTP = "http://www.shipper-app.example/apixjhd/userDeal.html";
	public static final String ABOUT_HTTP = "http://www.shipper-app.example/apixjhd/asProduct.html";
	public static final String SUGGEST_HTTP = "http://www.shipper-app.example/apixjhd/feedBack.html";
	public static final int PAGE_SIZE = 10;

	/** 访问成功 */
	public static final int OK = 0;

	/** http error code start */
	public static final int HTTP_PARSER_ERROR = 1001;

	/** io异常 */
	public static final int HTTP_IO_ERROR = 1002;

	/** 网络异常 */
	public static final int HTTP_NET_ERROR = 1003;

	/**
	 * Filled once, when the class is first loaded. Looking up a code that was never put here
	 * returns null from SparseArray, so callers get no message for unknown codes.
	 */
	public static SparseArray<String> HTTP_ERROR_LIST = initErrorCodes();

	/**
	 * Maps OK and the three HTTP error codes to their messages. Each call builds a new array, so
	 * HTTP_ERROR_LIST is the one instance the app shares.
	 */
	public static SparseArray<String> initErrorCodes() {
		SparseArray<String> errors = new SparseArray<String>();
		errors.put(OK, "成功");
		errors.put(HTTP_IO_ERROR, "服务器繁忙，确保网络通畅后重试");
		errors.put(HTTP_PARSER_ERROR, "数据解析失败，工程师努力解决中");
		errors.put(HTTP_NET_ERROR, "请检查网络设置");
		return errors;
	}
}
