/*
 * Exercises screens outside the profile flow under Robolectric: sharing the app, the in-app
 * browser and its JavaScript bridge, the version, avatar and password-reset screens, the points
 * list and its colours, and the fragment tab manager. Tests sign in with the inherited signIn and
 * reuse ProfileTest's MD5, text and answer helpers to simulate camera and album results. Outcomes
 * are read back from shadows: started intents, toasts, web view history and loaded URLs. The
 * points test depends on server entries its own sign-ins create, and the tab test registers
 * pass-through shadows so the framework TabHost code runs.
 */
package com.talrolio.shipper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talrolio.shipper.common.activity.BrowserActivity;
import com.talrolio.shipper.common.interf.ITraceableProduct;
import com.talrolio.shipper.common.widget.MyFragmentTabManager;
import com.talrolio.shipper.common.widget.ProgressWebView;
import com.talrolio.shipper.user.activity.MyAvatarActivity;
import com.talrolio.shipper.user.activity.NewVersionDetectionActivity;
import com.talrolio.shipper.user.activity.RecommendFriendsActivity;
import com.talrolio.shipper.user.activity.ResetPasswordActivity;
import com.talrolio.shipper.user.adapter.PointsAdapter;
import com.talrolio.shipper.user.entity.Points;
import com.talrolio.shipper.user.fragment.MyPointsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.talrolio.shipper.ProfileTest.MD5;
import static com.talrolio.shipper.ProfileTest.answer;
import static com.talrolio.shipper.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherScreensTest extends ShipperTestBase {

    /**
     * A bare FragmentActivity with no app layout, used to host a fragment or to give an adapter a
     * context.
     */
    static FragmentActivity plainHost() {
        return Robolectric.setupActivity(FragmentActivity.class);
    }

    @Test
    public void recommendSharesTheAppsNameAndLinkBySmsQqAndWeChat() throws Exception {
        // One expected string, the app name and its share link, is both the SMS body and the
        // EXTRA_TEXT given to each messaging app.
        RecommendFriendsActivity screen = Robolectric.setupActivity(RecommendFriendsActivity.class);
        String text = "乡间货的 http://www.freight.example/share/adver.html";
        click(screen, R.id.user_recommend_message);
        // The SMS button starts ACTION_SENDTO with an empty smsto: recipient and puts the text in
        // sms_body, so the user picks the contact.
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " smsto: " + text, sms.getAction() + " " + sms.getData() + " " + sms.getStringExtra("sms_body"));
        click(screen, R.id.user_recommend_qq);
        // The first messaging package is not installed yet, so tapping its button starts nothing;
        // the screen checks for the package first.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Each pair holds a package name and its button id as a string so both fit one String
        // array; the id is parsed back before the click.
        String[][] apps = {{"com.tencent.mobileqq", "" + R.id.user_recommend_qq}, {"com.tencent.mm", "" + R.id.user_recommend_weixin}};
        for (String[] app : apps) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = app[0];
            // A PackageInfo carrying only the package name is enough for the screen to treat that
            // app as installed and target it with the share intent.
            shadowOf(screen.getPackageManager()).installPackage(installed);
            click(screen, Integer.parseInt(app[1]));
            Intent shared = shadowOf(screen).getNextStartedActivity();
            assertEquals(app[0] + " " + text, shared.getPackage() + " " + shared.getStringExtra(Intent.EXTRA_TEXT));
        }
        // A second tap on the same button right after the first is caught by the screen's
        // rapid-click guard: a toast and no new intent.
        click(screen, R.id.user_recommend_weixin);
        assertEquals("亲你点的太快啦……", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Builds the browser through its own createIntent with the title "关于", the way callers open
     * it; that title is what the bar falls back to.
     */
    static BrowserActivity browser(String url) {
        return Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.createIntent(RuntimeEnvironment.getApplication(), "关于", url)).setup().get();
    }

    @Test
    public void browserShowsTheTitleLoadsTheUrlDialsTelLinksAndGoesBackInThePageFirst() throws Exception {
        BrowserActivity screen = browser("http://www.shipper-app.example/api/asProduct.html");
        ProgressWebView web = (ProgressWebView) screen.findViewById(R.id.common_browser_webview);
        assertEquals("关于", text(screen, R.id.base_titlebar_text));
        assertEquals("http://www.shipper-app.example/api/asProduct.html", shadowOf(web).getLastLoadedUrl());
        // A page title from the chrome client replaces the bar text, but an empty one restores the
        // title passed in the intent.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "示例货运");
        assertEquals("示例货运", text(screen, R.id.base_titlebar_text));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertEquals("关于", text(screen, R.id.base_titlebar_text));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // tel: links are consumed (true) and turned into an ACTION_VIEW intent instead of being
        // loaded in the web view.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " tel:4000000000", dial.getAction() + " " + dial.getData());
        // Other URLs are loaded in the same web view, so navigation stays inside the screen.
        client.shouldOverrideUrlLoading(web, "http://www.shipper-app.example/api/more.html");
        assertEquals("http://www.shipper-app.example/api/more.html", shadowOf(web).getLastLoadedUrl());

        // With no page history, the back key calls goBack zero times.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(true);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // The title-bar back button works like the back key: it steps back in the page while
        // canGoBack is true (count 2) and finishes the screen only once it is false.
        click(screen, R.id.base_titlebar_back);
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadowOf(web).setCanGoBack(false);
        click(screen, R.id.base_titlebar_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void jsBridgeAnswersTheTokenAndAndroidDialsAndFinishes() throws Exception {
        // The token from sign-in is what returnToken must hand to the page, so the bridge reads
        // the stored session.
        String token = signIn("13900000001", MD5);
        BrowserActivity screen = browser("http://www.shipper-app.example/api/feedBack.html");
        // The bridge is fetched by the name the web view registers it under; pages call its
        // methods through that name.
        ITraceableProduct bridge = (ITraceableProduct) shadowOf((ProgressWebView) screen.findViewById(R.id.common_browser_webview)).getJavascriptInterface("YncTrace");
        for (String method : new String[]{"returnToken", "returnIsAndroid", "toConfirmPurchase", "toFinish"}) {
            // Each bridge method the page calls must carry @JavascriptInterface, or the WebView
            // will not expose it to scripts.
            assertTrue(ITraceableProduct.class.getMethod(method).isAnnotationPresent(JavascriptInterface.class));
        }
        assertEquals(token, bridge.returnToken());
        assertTrue(bridge.returnIsAndroid());
        // toConfirmPurchase opens the dialer with a fixed number (ACTION_DIAL, so the user still
        // confirms the call).
        bridge.toConfirmPurchase();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());
        // toFinish shows a success toast and closes the browser.
        bridge.toFinish();
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /**
     * Pixel width of the avatar bitmap; expects a plain BitmapDrawable in the ImageView.
     */
    static int shownWidth(Activity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.user_update_idphoto)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void versionAvatarAndResetPasswordScreens() throws Exception {
        NewVersionDetectionActivity version = Robolectric.setupActivity(NewVersionDetectionActivity.class);
        // The version label is "V" followed by BuildConfig.VERSION_NAME.
        assertEquals("V" + BuildConfig.VERSION_NAME, text(version, R.id.user_new_version_detection_version));
        click(version, R.id.user_new_version_detection_download);
        // The check answers later, so the toast is waited for instead of read at once.
        waitForToast("您当前已经是最新版本");

        // Registers the fake media store so the camera's output file and the album's picked Uri
        // both resolve.
        ProfileTest.mediaStore();
        MyAvatarActivity avatar = Robolectric.setupActivity(MyAvatarActivity.class);
        click(avatar, R.id.user_update_info_photograph);
        // 2001 is the camera request; answer writes a 1000-px square to its EXTRA_OUTPUT, and the
        // screen shows it halved: 1000 → 500.
        answer(avatar, 2001, 1000, null);
        assertEquals(500, shownWidth(avatar));
        click(avatar, R.id.user_update_info_choosealbum);
        Uri picked = Uri.parse("content://media/external/images/media/picked.jpg");
        byte[] photo = ProfileTest.photo(1200, new File(avatar.getFilesDir(), "picked.jpg"));
        shadowOf(avatar.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        // 1001 is the album request; the picked Uri is served from the registered stream and
        // halved the same way: 1200 → 600.
        answer(avatar, 1001, 0, new Intent().setData(picked));
        assertEquals(600, shownWidth(avatar));
        // The private base64 field holds the encoded picture the screen keeps; its decoded width
        // of 600 shows it holds the scaled bitmap, not the 1200-px original.
        Field kept = MyAvatarActivity.class.getDeclaredField("base64");
        kept.setAccessible(true);
        assertEquals(600, ProfileTest.width((String) kept.get(avatar)));

        ResetPasswordActivity reset = Robolectric.setupActivity(ResetPasswordActivity.class);
        // Both the confirm button and the title-bar back finish the reset screen; a fresh instance
        // is built for the second check because the first is already finishing.
        click(reset, R.id.user_makesure);
        assertTrue(reset.isFinishing());
        reset = Robolectric.setupActivity(ResetPasswordActivity.class);
        click(reset, R.id.base_titlebar_back);
        assertTrue(reset.isFinishing());
    }

    @Test
    public void pointsListShowsTheHeaderAndTheUsersPointsFromTheServer() throws Exception {
        for (int i = 1; i <= 5; i++) {
            signIn("1390000000" + i, MD5); // each registration earns a point entry: the last user holds entry 5
        }
        // The host is created after the sign-ins, so the fragment loads the last user's points.
        final FragmentActivity host = plainHost();
        MyPointsFragment points = MyPointsFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, points).commitNow();
        // Waits until the first page from the server has produced a row.
        waitFor(() -> host.findViewById(R.id.user_points_num) != null);
        int rows = points.getRefreshableView().getCount();
        points.onPullUpToRefresh(null); // the next page is empty
        waitForToast(host.getString(R.string.common_loading_completed));
        assertEquals(rows, points.getRefreshableView().getCount());
        assertTrue(host.findViewById(R.id.user_point_header_total).isShown());
        // The registration entry shows its name and "+50" in red.
        assertEquals("注册奖励 +50", text(host, R.id.user_points_name) + " " + text(host, R.id.user_points_num));
        assertEquals(host.getResources().getColor(R.color.red), ((TextView) host.findViewById(R.id.user_points_num)).getCurrentTextColor());
    }

    @Test
    public void pointsAreRedWhenTheIdIsDivisibleByFiveOrSevenElseGreen() {
        // Ids 5, 7 and 35 (multiples of 5 or 7, 35 of both) expect red; 6 and 1 expect green.
        PointsAdapter adapter = new PointsAdapter(plainHost());
        List<Points> items = new ArrayList<>();
        int[] ids = {5, 6, 7, 35, 1};
        for (int id : ids) {
            Points item = new Points();
            item.setId(id);
            items.add(item);
        }
        adapter.addAll(items);
        View row = null;
        int[] colours = {R.color.red, R.color.green, R.color.red, R.color.red, R.color.green};
        for (int i = 0; i < ids.length; i++) {
            // The previous row is passed back as convertView, so a recycled row must have its
            // colour reset, e.g. the red row for 5 reused for green 6.
            row = adapter.getView(i, row, null);
            int shown = ((TextView) row.findViewById(R.id.user_points_num)).getCurrentTextColor();
            assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(colours[i]), shown);
        }
    }

    /** Robolectric's TabHost is a fake that neither fills the tab widget nor opens the first tab: use the real one. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /**
     * Companion to RealTabHost: with no shadowed methods, the framework TabSpec code runs.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class})
    public void tabManagerAddsATabPerTitleAndShowsEachTabsFragmentInTheRealContent() {
        FragmentActivity host = plainHost();
        // Builds by hand the layout TabHost needs: a TabWidget with android.R.id.tabs, a
        // tabcontent frame, and a separate frame where the manager puts fragments.
        TabHost tabHost = new TabHost(host, null);
        LinearLayout column = new LinearLayout(host);
        TabWidget tabs = new TabWidget(host);
        tabs.setId(android.R.id.tabs);
        FrameLayout tabContent = new FrameLayout(host);
        tabContent.setId(android.R.id.tabcontent);
        FrameLayout content = new FrameLayout(host);
        content.setId(R.id.main_content);
        column.addView(tabs);
        column.addView(tabContent);
        column.addView(content);
        tabHost.addView(column);
        host.setContentView(tabHost);
        // Two fragment classes and two titles give two tabs; each title is also its fragment's
        // tag, and a null Bundle entry means no arguments.
        new MyFragmentTabManager(host, tabHost, R.id.main_content).setUpIntent(
                new Class<?>[]{ListFragment.class, ListFragment.class}, new String[]{"进行中", "已完成"}, new Bundle[2]);
        assertEquals(2, tabs.getTabCount());
        FragmentManager fragments = host.getSupportFragmentManager();
        Fragment first = fragments.findFragmentByTag("进行中");
        // The first tab's fragment is shown as soon as the manager is set up.
        assertSame(first.getView(), content.getChildAt(0));
        // Switching tabs detaches the shown fragment instead of removing it, so the container
        // keeps one child and the first fragment is found again by its tag.
        tabHost.setCurrentTab(1);
        assertSame(fragments.findFragmentByTag("已完成").getView(), content.getChildAt(0));
        assertEquals(1, content.getChildCount());
        assertTrue(first.isDetached());
        tabHost.setCurrentTab(0);
        assertSame(first.getView(), content.getChildAt(0));
    }
}
