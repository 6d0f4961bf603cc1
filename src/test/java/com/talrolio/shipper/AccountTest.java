/*
 * Robolectric tests that drive the account screens against the stub server, reached through server
 * and call: registering with SMS codes, login checks and exiting on a second back press, resetting
 * a forgotten password, changing the password, and the settings screen's update check and
 * sign-out. Each test checks the toasts and screen flow the user sees and also the server's view,
 * through status codes: common/Login gives 0 when it accepts and 1 when it refuses, and
 * common/UserInfos gives 2 once a token no longer works. The waiting, clicking, typing and
 * screen-following helpers are inherited.
 */
package com.talrolio.shipper;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talrolio.shipper.common.activity.BrowserActivity;
import com.talrolio.shipper.common.activity.HomeActivity;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.user.activity.ChangePasswdActivity;
import com.talrolio.shipper.user.activity.ForgetPasswordActivity;
import com.talrolio.shipper.user.activity.LoginActivity;
import com.talrolio.shipper.user.activity.MyProfileActivity;
import com.talrolio.shipper.user.activity.RegisterActivity;
import com.talrolio.shipper.user.activity.UserSettingActivity;
import com.talrolio.shipper.user.utils.MD5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class AccountTest extends ShipperTestBase {

    /**
     * Mobile number used by every test here; it passes the register screen's format check, which
     * the seven-digit number tried first fails.
     */
    static final String MOBILE = "13912345678";

    /**
     * Polls until the activity has called finish; used where a screen closes only after a server
     * reply arrives.
     */
    static void waitFinished(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Clicks the code button and waits until the server's SMS gateway sent a new code. */
    String askCode(Activity activity, int button, final String mobile) throws Exception {
        // Records the code sent before the click, so a code from an earlier request is not taken
        // for the new one.
        final String before = server.lastSms(mobile);
        click(activity, button);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Null means the server has sent nothing to this number yet.
                return server.lastSms(mobile) != null && !server.lastSms(mobile).equals(before);
            }
        });
        return server.lastSms(mobile);
    }

    /**
     * Logs in on the server directly with the MD5 of the password, as the app sends it, and
     * returns the status.
     */
    int login(String mobile, String password) throws Exception {
        return call("common/Login", null, json("account", mobile, "password", MD5.getMd5(password)))
                .get("status").getAsInt();
    }

    /**
     * Builds a fresh login screen and runs it through setup, so it is resumed and visible.
     */
    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.user_login_free_register);
        RegisterActivity register = next(login, RegisterActivity.class);

        // A number that is too short fails locally before any code is requested.
        type(register, R.id.register_mobile, "1391234");
        click(register, R.id.register_get_vcode);
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        type(register, R.id.register_mobile, MOBILE);
        String code = askCode(register, R.id.register_get_vcode, MOBILE);
        // After a code is sent the button stays disabled and shows a countdown; advancing the
        // looper 61 seconds ends it and enables the button again.
        TextView button = (TextView) register.findViewById(R.id.register_get_vcode);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
        shadowOf(register.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals("重新获取验证码", button.getText().toString());

        // The agreement link opens the browser screen, while the separate agreement box toggles
        // its drawable.
        click(register, R.id.register_service_agreement);
        next(register, BrowserActivity.class);
        // One click leaves the box in its unchecked drawable, so it starts checked, and
        // registering while it is unchecked is refused.
        click(register, R.id.register_agreement);
        assertEquals(R.drawable.icon_registe_nor,
                shadowOf(register.findViewById(R.id.register_agreement).getBackground()).getCreatedFromResId());
        type(register, R.id.register_vcode, code);
        type(register, R.id.register_passwd, "secret1");
        click(register, R.id.register);
        assertTrue(ShadowToast.showedToast("请同意《速达货运服务协议》"));
        click(register, R.id.register_agreement);
        assertEquals(R.drawable.icon_regist_press,
                shadowOf(register.findViewById(R.id.register_agreement).getBackground()).getCreatedFromResId());
        // Registering also signs in: prefs report login, the stored token works on the server and
        // the password is accepted.
        click(register, R.id.register);
        waitForToast("注册成功");
        next(register, HomeActivity.class);
        PrefUtils prefs = PrefUtils.getInstance(register);
        assertTrue(prefs.isLogin());
        assertEquals(0, call("common/UserInfos", prefs.getToken(), json()).get("status").getAsInt());
        assertEquals(0, login(MOBILE, "secret1"));

        // A second registration of the same number with a fresh valid code is refused, stays on
        // the screen and leaves the first password working.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.register_mobile, MOBILE);
        type(again, R.id.register_vcode, askCode(again, R.id.register_get_vcode, MOBILE));
        type(again, R.id.register_passwd, "other");
        click(again, R.id.register);
        waitForToast("该手机号已注册");
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(0, login(MOBILE, "secret1"));
    }

    @Test
    public void logInChecksTheFormThenTheServerAndExitsOnDoubleBack() throws Exception {
        // After signIn the account exists with this password; clearing the stored token and login
        // flag makes the app start signed out.
        signIn(MOBILE, MD5.getMd5("secret1"));
        PrefUtils prefs = PrefUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setToken("");
        prefs.setIsLogin(false);
        LoginActivity login = loginScreen();
        // An empty mobile and then an empty password are caught locally; a wrong password reaches
        // the server and is refused without leaving the screen.
        click(login, R.id.user_login);
        assertEquals(login.getString(R.string.register_phonenumber_erroy), ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_login_mobile, MOBILE);
        click(login, R.id.user_login);
        assertEquals(login.getString(R.string.register_passwordisnull), ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_login_passwd, "wrong");
        click(login, R.id.user_login);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.user_login_passwd, "secret1");
        click(login, R.id.user_login);
        waitFinished(login);
        next(login, HomeActivity.class);
        assertTrue(prefs.isLogin());
        assertEquals(0, call("common/UserInfos", prefs.getToken(), json()).get("status").getAsInt());

        // The first back press only shows the press-again toast; a second one, with no time
        // advanced, finishes the screen.
        LoginActivity again = loginScreen();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(again.getString(R.string.touchagin_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(again.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOneAndReturnsToLogin() throws Exception {
        // Keeps the token from before the reset to show that the reset makes the server reject it.
        String oldToken = signIn(MOBILE, MD5.getMd5("secret1"));
        LoginActivity login = loginScreen();
        click(login, R.id.user_login_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.user_forget_password_mobile, MOBILE);
        type(forget, R.id.user_forget_password_vcode, askCode(forget, R.id.user_forget_password_get_vcode, MOBILE));
        // Saving with an empty new password is refused before any change.
        click(forget, R.id.user_forget_password_save);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.user_forget_password_new_password, "secret2");
        click(forget, R.id.user_forget_password_save);
        waitForToast("修改密码成功");
        // Success finishes both the reset screen and the login screen under it, starts a new login
        // screen and clears local login; the server then accepts only the new password.
        assertTrue(forget.isFinishing());
        assertTrue(login.isFinishing());
        next(forget, LoginActivity.class);
        assertFalse(PrefUtils.getInstance(forget).isLogin());
        assertEquals(0, login(MOBILE, "secret2"));
        assertEquals(1, login(MOBILE, "secret1"));
        assertEquals(2, call("common/UserInfos", oldToken, json()).get("status").getAsInt());
    }

    @Test
    public void changePasswordFromTheProfile() throws Exception {
        signIn(MOBILE, MD5.getMd5("secret1"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.user_center_relativelayout);
        MyProfileActivity profile = next(home, MyProfileActivity.class);
        click(profile, R.id.user_changepwd_relativelayout);
        ChangePasswdActivity change = next(profile, ChangePasswdActivity.class);

        // Each row holds old, new and confirm passwords plus the expected toast; the rows follow
        // the order the checks run in, with the server's wrong-old-password answer last.
        String[][] checks = {{"", "", "", "请输入原密码"}, {"secret1", "secret1", "", "不能输入原密码"},
                {"secret1", "", "", "请输入新密码"}, {"secret1", "secret2", "", "请再次输入新密码"},
                {"secret1", "secret2", "secret3", "密码前后输入不一致"}, {"wrong", "secret2", "secret2", "原密码错误"}};
        for (String[] check : checks) {
            type(change, R.id.user_enter_info_oldpasswd, check[0]);
            type(change, R.id.user_enter_info_newpasswd, check[1]);
            type(change, R.id.user_ensure_info_newpasswd, check[2]);
            click(change, R.id.user_save);
            waitForToast(check[3]);
        }
        // None of the refused attempts opened a screen or changed the server password.
        assertNull(shadowOf(change).getNextStartedActivity());
        assertEquals(0, login(MOBILE, "secret1"));

        // The fields still hold the last row's new and confirm values, so only the old password
        // needs correcting.
        type(change, R.id.user_enter_info_oldpasswd, "secret1");
        click(change, R.id.user_save);
        waitForToast("修改成功");
        // Success finishes the screen and opens login; the server now accepts only the new
        // password.
        assertTrue(change.isFinishing());
        next(change, LoginActivity.class);
        assertEquals(0, login(MOBILE, "secret2"));
        assertEquals(1, login(MOBILE, "secret1"));
    }

    @Test
    public void settingsShowTheVersionCheckForUpdatesAndSignOut() throws Exception {
        String token = signIn(MOBILE, MD5.getMd5("secret1"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.user_settings_relativelayout);
        UserSettingActivity settings = next(home, UserSettingActivity.class);
        assertEquals("V", text(settings, R.id.my_user_setting_version));

        // The update check shows a checking toast at once and the up-to-date toast only after the
        // main looper runs.
        click(settings, R.id.my_user_setting_update);
        assertEquals("版本检测中……", ShadowToast.getTextOfLatestToast());
        idleMainLooper();
        assertEquals("您当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        // Quitting finishes settings and the home screen behind it, opens login, clears local
        // login and makes the server reject the token.
        click(settings, R.id.user_setting_quit);
        waitFinished(settings);
        next(settings, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(PrefUtils.getInstance(home).isLogin());
        assertEquals(2, call("common/UserInfos", token, json()).get("status").getAsInt());
    }
}
