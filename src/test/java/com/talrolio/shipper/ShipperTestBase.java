/*
 * Gives each test a fresh ShipperServer on a free port, with the clients' base-URL system property
 * pointing at it, after nulling the app's singletons by reflection; stopServer undoes both. The
 * helpers fall into two groups. waitFor, call, json and signIn handle asynchronous replies, raw
 * HTTP and signing in. next, text, type and click drive screens the way a user or Android would.
 */
package com.talrolio.shipper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrolio.shipper.common.api.BaseApiClient;
import com.talrolio.shipper.common.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubserver.ShipperServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server, started for each test on a free
 * port, with the app's static state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShipperTestBase {

    /**
     * Replaced in every startServer, so no test sees state that another test left in memory.
     */
    protected ShipperServer server;

    @Before
    public void startServer() throws Exception {
        // Sets each listed private static field to null so the next use builds a new instance; a
        // missing class or field throws here and fails every test in setup.
        for (String[] field : new String[][]{{"com.talrolio.shipper.common.utils.PrefUtils", "sInstance"},
                {"de.greenrobot.event.EventBus", "defaultInstance"}, {"com.talrolio.shipper.AppManager", "instance"},
                {"com.umeng.update.UmengUpdateAgent", "listener"}}) {
            java.lang.reflect.Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Port 0 lets the system pick a free port; url() reports the port actually bound.
        server = ShipperServer.start(0);
        // Must be set before any client call; some tests change it per case.
        System.setProperty(BaseApiClient.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Destroyed only when a screen initialised it, so the next test starts uninitialised.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        server.stop();
        System.clearProperty(BaseApiClient.BASE_URL_PROPERTY);
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs callbacks posted to the main thread before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a slow answer still gets one last
            // check.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Short sleep so server and client threads can progress between polls.
            Thread.sleep(10);
        }
    }

    /** Waits until the toast with this text was shown. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Posts to the server as another program or a signed-in app does, and returns its answer. */
    protected JsonObject call(String path, String token, Object body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // A null token becomes an empty header, which the server counts as not signed in.
        connection.setRequestProperty("token", token == null ? "" : token);
        OutputStream out = connection.getOutputStream();
        out.write(new Gson().toJson(body).getBytes("UTF-8"));
        out.close();
        // HttpURLConnection throws here for an error status such as 404, so only successful
        // replies are parsed.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            bytes.write(b);
        }
        // Decodes the whole body as UTF-8 first, which the Chinese messages need.
        return new Gson().fromJson(bytes.toString("UTF-8"), JsonObject.class);
    }

    protected static JsonObject json(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        // Arguments alternate key and value: json("phoneNumber", "137") gives
        // {"phoneNumber":"137"}, and json() gives {}. An odd count throws, and each key must be a
        // String.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    /** Registers a user on the server and signs the app in as that user; returns the token. */
    protected String signIn(String mobile, String md5Password) throws Exception {
        // Registration needs the latest code, so one is sent first and read back with lastSms.
        call("common/SendSMSCode", null, json("phoneNumber", mobile));
        JsonObject answer = call("customer/Register", null,
                json("account", mobile, "smsCode", server.lastSms(mobile), "password", md5Password));
        assertEquals(0, answer.get("status").getAsInt());
        String token = answer.getAsJsonObject("resultData").get("token").getAsString();
        PrefUtils prefs = PrefUtils.getInstance(RuntimeEnvironment.getApplication());
        // Stores the token and the login flag so the app's clients and screens act as signed in.
        prefs.setToken(token);
        prefs.setIsLogin(true);
        return token;
    }

    /** Starts the screen that the given one started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen is taken
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen from the very intent it was started with and runs it through setup.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with a clear assertion if the id is not in the layout, instead of a
        // NullPointerException.
        assertNotNull(view);
        view.performClick();
    }
}
