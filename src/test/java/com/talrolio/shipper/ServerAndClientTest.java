/*
 * Tests the app's API clients and the replacement server together. One test posts raw JSON through
 * call to check the server's SMS-code, registration, login and token rules. One points the clients
 * at a closed port, a path with no routes and a non-JSON server, and checks the code, Config
 * message and toast that reach onError. One invokes every public method of UserApiClient and
 * CommonApiClient by reflection and checks that each gets a result. Answer records each callback,
 * and await polls all of them through waitFor, which idles the main looper between checks.
 */
package com.talrolio.shipper;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talrolio.shipper.common.api.BaseApiClient;
import com.talrolio.shipper.common.api.CallBack;
import com.talrolio.shipper.common.api.CommonApiClient;
import com.talrolio.shipper.common.api.UserApiClient;
import com.talrolio.shipper.common.dto.VcodeDTO;
import com.talrolio.shipper.common.entity.Result;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class ServerAndClientTest extends ShipperTestBase {

    /** Records what the app's client hands to a CallBack. */
    static class Answer<T> extends CallBack<T> {
        /**
         * Each callback writes done last, so a thread that sees this volatile flag true also sees
         * the result, code and msg written before it.
         */
        volatile boolean done;
        T result;
        /**
         * An Integer, not an int, so null means onError never ran; the reflection test asserts
         * exactly that.
         */
        Integer code;
        String msg;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(int errorCode, String msg) {
            code = errorCode;
            this.msg = msg;
            done = true;
        }
    }

    /**
     * Returns once every answer is done; an empty list passes at once, and waitFor fails the test
     * after ten seconds.
     */
    static void await(final List<? extends Answer<?>> answers) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Answer<?> a : answers) {
                    if (!a.done) return false;
                }
                return true;
            }
        });
    }

    /**
     * Joins status and message with a space, so a bad number gives "1 手机号格式不正确" and a success "0
     * 操作成功"; a reply lacking either field throws instead.
     */
    String refusal(String path, String token, JsonObject body) throws Exception {
        JsonObject answer = call(path, token, body);
        return answer.get("status").getAsInt() + " " + answer.get("message").getAsString();
    }

    @Test
    public void smsCodesAreSingleUseLatestOnlyAndTokensAreChecked() throws Exception {
        String mobile = "13700000001";
        assertEquals("1 手机号格式不正确", refusal("common/SendSMSCode", null, json("phoneNumber", "1370000")));
        // The refused number gets no code recorded, so lastSms stays null.
        assertNull(server.lastSms("1370000"));
        call("common/SendSMSCode", null, json("phoneNumber", mobile));
        String first = server.lastSms(mobile);
        // A second send replaces the first code, so only the latest one, kept in code, should be
        // accepted.
        call("common/SendSMSCode", null, json("phoneNumber", mobile));
        String code = server.lastSms(mobile);
        // Two random six-digit codes can match; then "x", which is not six digits, serves as the
        // wrong code.
        String wrong = first.equals(code) ? "x" : first;
        assertEquals("1 验证码错误", refusal("customer/Register", null, json("account", mobile, "smsCode", wrong, "password", "p")));
        // The unregistered number is refused here, so code is not used up and stays valid for the
        // registration below.
        assertEquals("1 该手机号未注册", refusal("common/ResetPasswordBySMSCode", null,
                json("phoneNumber", mobile, "smsCode", code, "password", "q")));
        assertEquals("0 操作成功", refusal("customer/Register", null, json("account", mobile, "smsCode", code, "password", "p")));
        // The same code fails right after registration used it: codes work once.
        assertEquals("1 验证码错误", refusal("common/ResetPasswordBySMSCode", null,
                json("phoneNumber", mobile, "smsCode", code, "password", "q")));
        assertEquals("0 操作成功", refusal("common/Login", null, json("account", mobile, "password", "p")));
        assertEquals("1 手机号或密码错误", refusal("common/Login", null, json("account", "13700000002", "password", "p")));
        // A null token is sent as an empty header, which counts as not signed in (status 2).
        assertEquals("2 请先登录", refusal("common/UserInfos", null, json()));
        assertEquals("2 请先登录", refusal("common/SignOut", "nope", json()));
    }

    @Test
    public void failuresReachOnErrorWithConfigsMessages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Binding port 0 and closing the socket leaves a port with no listener, so connecting
        // there fails.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int closed = socket.getLocalPort();
        socket.close();
        // Answers every request with status 200 and an HTML page, which cannot parse as JSON.
        HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notJson.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] page = "<html>busy</html>".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            }
        });
        notJson.start();
        try {
            // Closed port, a path with no routes on the replacement server, and the HTML server,
            // in the same order as the expected codes below.
            String[] urls = {"http://127.0.0.1:" + closed + "/api/", server.url() + "missing/",
                    "http://127.0.0.1:" + notJson.getAddress().getPort() + "/api/"};
            int[] codes = {Config.HTTP_NET_ERROR, Config.HTTP_IO_ERROR, Config.HTTP_PARSER_ERROR};
            for (int i = 0; i < urls.length; i++) {
                // Changed per case; stopServer clears the property after the test.
                System.setProperty(BaseApiClient.BASE_URL_PROPERTY, urls[i]);
                Answer<Result> answer = new Answer<>();
                VcodeDTO dto = new VcodeDTO();
                dto.setPhoneNumber("13700000001");
                UserApiClient.getVcode(app, dto, answer);
                await(Collections.singletonList(answer));
                assertEquals(Integer.valueOf(codes[i]), answer.code);
                assertEquals(Config.HTTP_ERROR_LIST.get(codes[i]), answer.msg);
                // The client also shows the error text as a toast.
                assertEquals(answer.msg, ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // Runs even when an assertion fails, so the HTML server never outlives the test.
            notJson.stop(0);
        }
    }

    /** Every call of the API clients reaches a path the server answers, and its reply parses. */
    @Test
    public void everyClientPathIsAnswered() throws Exception {
        // Signs in first so calls that need a token find one in PrefUtils.
        signIn("13700000001", "e14fcd72fc01736928c70c08a0328de5");
        List<Answer<Object>> answers = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Class<?> client : new Class<?>[]{UserApiClient.class, CommonApiClient.class}) {
            for (Method method : client.getDeclaredMethods()) {
                // Expects each public method to take a Context first, a CallBack last and, between
                // them, types with a no-argument constructor.
                if (!Modifier.isPublic(method.getModifiers())) continue;
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                args[0] = RuntimeEnvironment.getApplication();
                for (int i = 1; i < types.length - 1; i++) {
                    // Each middle argument is a fresh object with default field values.
                    args[i] = types[i].getDeclaredConstructor().newInstance();
                }
                Answer<Object> answer = new Answer<>();
                args[types.length - 1] = answer;
                // Invoked with a null target, as the methods are static; all calls start before
                // any waiting, so they run at once.
                method.invoke(null, args);
                answers.add(answer);
                names.add(method.getName());
            }
        }
        await(answers);
        for (int i = 0; i < answers.size(); i++) {
            // The failure message names the method and the error text it got.
            assertNull(names.get(i) + ": " + answers.get(i).msg, answers.get(i).code);
            assertNotNull(names.get(i), answers.get(i).result);
        }
    }
}
