/*
 * Each request runs on its own daemon thread. post serializes the params with Gson and reads the
 * token on the calling thread, then request performs a blocking HTTP POST. The answer or a failure
 * code goes back through a main-looper Handler to AsyncCallBack.onResponse or onFailure, so
 * callbacks run on the main thread. Connection refusal, unknown host and timeouts become
 * HTTP_NET_ERROR; any other IOException, including a non-200 status, becomes HTTP_IO_ERROR.
 */
package com.talrolio.shipper.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talrolio.shipper.Config;
import com.talrolio.shipper.common.utils.PrefUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Posts the DTOs as JSON to the server, with the saved token in the "token" header, off the main
 * thread, and answers on the main thread.
 */
public class BaseApiClient {

    /** System property that points the app at another server, e.g. http://127.0.0.1:8080/api/ */
    public static final String BASE_URL_PROPERTY = "shipper.api.url";

    /**
     * In milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    protected static String getAbsoluteUrl(String relativeUrl) {
        // The relative path is appended as is, so the base URL must end with a slash, as in base
        // plus "common/Areas".
        return System.getProperty(BASE_URL_PROPERTY, Config.BASE_HOST_URL) + relativeUrl;
    }

    protected static <T> void post(Context context, String url, AsyncCallBack<T> callBack) {
        // No params means an empty request body is sent.
        post(context, url, null, callBack);
    }

    protected static <T> void post(Context context, final String url, Object params,
                                   final AsyncCallBack<T> callBack) {
        final String token = PrefUtils.getInstance(context).getToken();
        final String body = params == null ? "" : new Gson().toJson(params);
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread() {
            @Override
            public void run() {
                int errorCode;
                try {
                    final String answer = request(url, token, body);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(answer);
                        }
                    });
                    // Returning here skips the failure post below, so a successful request never
                    // also reports a failure.
                    return;
                } catch (ConnectException | UnknownHostException | SocketTimeoutException e) {
                    errorCode = Config.HTTP_NET_ERROR;
                } catch (IOException e) {
                    // Also reached for the IOException that request throws on a non-200 status.
                    errorCode = Config.HTTP_IO_ERROR;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(errorCode);
                    }
                });
            }
        };
        // A daemon thread does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    private static String request(String url, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("token", token);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any status other than 200 counts as a failure, and the body is then not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on every exception, releasing the connection.
            connection.disconnect();
        }
    }
}
