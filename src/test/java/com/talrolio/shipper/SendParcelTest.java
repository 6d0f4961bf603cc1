/*
 * Drives the shipper app's home screen, send form, address book, add-address screen and area
 * picker under Robolectric, and checks both what the screens show and what the server stored. Each
 * test signs in, seeds contacts with the same server calls the app uses, then walks the screens by
 * clicking views and catching each activity they start. A child screen's result is passed back by
 * hand with returnResult, which replays the child's result code and intent into its parent. Static
 * helpers wait for lists, dialogs and popups to appear, and settle runs frames so drawer
 * animations finish before their state is asserted.
 */
package com.talrolio.shipper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talrolio.shipper.common.activity.AddressActivity;
import com.talrolio.shipper.common.activity.HomeActivity;
import com.talrolio.shipper.common.activity.TimeDialogActivity;
import com.talrolio.shipper.common.dto.AddressDTO;
import com.talrolio.shipper.common.entity.Area;
import com.talrolio.shipper.common.fragment.MyCountryFragment;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.user.activity.MyAddAddressActivity;
import com.talrolio.shipper.user.activity.MyAddressActivity;
import com.talrolio.shipper.user.activity.MyOrderActivity;
import com.talrolio.shipper.user.entity.Address;
import com.talrolio.shipper.user.fragment.MyPersonalCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, the send form, the address book, adding an address, the area picker. */
public class SendParcelTest extends ShipperTestBase {

    /**
     * Passed as given to every signIn call in this class.
     */
    static final String PASSWORD = "e14fcd72fc01736928c70c08a0328de5";

    /**
     * Runs the full create-start-resume setup on an intent from the activity's own factory, so
     * each call yields a fresh home screen that is ready for clicks.
     */
    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Draws the screen frame by frame for a second, as Android does while a view animates. */
    static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so the activity must already be laid
        // out before settle is called.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms advance the main looper clock by 960 ms, and drawing after each
        // step lets animation callbacks and drawing move forward together.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    static void pressBack(Activity activity) {
        // Activity starts tracking the back key on the down event and acts on the up event, so
        // both must be sent for one press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Settling lets a closing drawer reach its end state before the caller asserts on it.
        settle(activity);
    }

    static PopupWindow popup() {
        // The latest popup stays the same object until another one is shown, so callers compare it
        // by identity to notice a new popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Turns a wheel to the row with this text, as the user's finger does. */
    static void turn(NumberPicker wheel, String text) {
        // The text must be one of the displayed values, because indexOf returns -1 otherwise;
        // using the row as the value assumes the wheel's values start at 0.
        int old = wheel.getValue(), row = Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
        wheel.setValue(row);
        // setValue on its own does not notify the listener, so it is called here with the old and
        // new value, as a swipe would report them.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, row);
    }

    /** Hands the result the finished screen `child` set to the screen that started it. */
    static void returnResult(Activity parent, Activity child) {
        // The child must have finished, so that its result code and intent are final before they
        // reach the parent.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The address book's rows once loaded: position 0 is the list's header. */
    static ListView rows(Activity book, final int count) throws Exception {
        final ListView list = ((PullToRefreshListView) book.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        // Both the adapter count and the laid-out children must reach count + 2, so the data and
        // the layout have both caught up; for two contacts that is 4 and 4, with the entries at
        // positions 1 to count.
        waitFor(() -> list.getCount() == count + 2 && list.getChildCount() == count + 2);
        return list;
    }

    static String name(ListView list, int position) {
        // The item must be an Address, so position 0, the header, cannot be passed here.
        return ((Address) list.getItemAtPosition(position)).getContactName();
    }

    /** Opens the address book from a form entry and taps the row at this position. */
    static void pick(HomeActivity home, int entry, int position, int count) throws Exception {
        // entry is the form view whose click opens the book, and count is the number of saved
        // addresses the list must show before the tap.
        click(home, entry);
        MyAddressActivity book = next(home, MyAddressActivity.class);
        ListView list = rows(book, count);
        // The book lists the newest address first: after adding 张三 and then 李四, position 1 is 李四
        // and position 2 is 张三.
        list.performItemClick(list.getChildAt(position), position, 0);
        returnResult(home, book);
    }

    void addContact(String token, String name, String phone, String code, String detail) throws Exception {
        // Any status other than 0 fails the test before any screen is touched.
        assertEquals(0, call("common/AddContacts", token, json("contactName", name, "contactPhone", phone,
                "code", code, "detailAddress", detail)).get("status").getAsInt());
    }

    JsonArray orders(String token) throws Exception {
        // Asks for the first page of ten orders in state 1; tests compare its size, so at most ten
        // orders can be counted this way.
        return call("common/OrderListByState", token, json("orderStates", 1, "currentPage", 1, "pageSize", 10))
                .getAsJsonArray("resultData");
    }

    /** Chooses the area with this name on an area picker screen; returns the next level's screen, if any. */
    static AddressActivity choose(final AddressActivity screen, String title, String name) throws Exception {
        final ListView list = (ListView) screen.findViewById(R.id.common_address_listview);
        // The areas load after the screen starts, so the title and rows are only checked once at
        // least one row exists.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(title, text(screen, R.id.base_titlebar_text));
        for (int i = 0; i < list.getCount(); i++) {
            if (((Area) list.getItemAtPosition(i)).getName().equals(name)) {
                // The child index equals the position only while the list is not scrolled, so the
                // chosen area must be among the rows laid out at the top.
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The last level finishes with its result, while the other levels start the next level's
        // screen; waiting for either outcome covers both.
        waitFor(() -> screen.isFinishing() || shadowOf(screen).peekNextStartedActivity() != null);
        return screen.isFinishing() ? null : next(screen, AddressActivity.class);
    }

    /** The success dialog, once the server has taken the order. */
    static Dialog released() throws Exception {
        // Only a dialog that holds the release_success view counts, so an earlier dialog of
        // another kind cannot satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.release_success) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void assertAreas(Activity picker, String... names) {
        assertEquals(AddressActivity.RESULT_ADDRESS, shadowOf(picker).getResultCode());
        // The result carries the chosen areas as one serialized list, ordered from the top level
        // down.
        List<?> areas = (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra(AddressActivity.ADDRESS);
        assertEquals(names.length, areas.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((Area) areas.get(i)).getName());
        }
    }

    @Test
    public void homeHoldsTheFormAndADrawerThatTheTitleBarAndBackClose() throws Exception {
        signIn("13800000001", PASSWORD);
        HomeActivity home = home();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof MyCountryFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_menu) instanceof MyPersonalCenterFragment);
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.common_home_drawer_layout);
        View menu = home.findViewById(R.id.main_menu);
        // The title bar's back button opens the drawer when it is closed and closes it when it is
        // open; settle lets the slide finish before isDrawerOpen is read.
        click(home, R.id.base_titlebar_back);
        settle(home);
        assertTrue(drawer.isDrawerOpen(menu));
        click(home, R.id.base_titlebar_back);
        settle(home);
        assertFalse(drawer.isDrawerOpen(menu));

        click(home, R.id.base_titlebar_back);
        settle(home);
        // With the drawer open, a back press only closes it, so no toast appears yet.
        pressBack(home);
        assertFalse(drawer.isDrawerOpen(menu));
        assertNull(ShadowToast.getTextOfLatestToast());
        // The first back press with the drawer closed shows a toast and keeps the activity, and
        // only the next press finishes it.
        pressBack(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void twoSavedAddressesArePickedIntoTheFormAndTheOrderIsReleasedInState1() throws Exception {
        String token = signIn("13800000001", PASSWORD);
        addContact(token, "张三", "13911110001", "330106109", "文一路1号");
        addContact(token, "李四", "13911110002", "320102002", "中山路2号");
        // The default pickup time is the current hour in this layout, with three spaces and a
        // trailing space; the hour is formatted before and after building home, so the test still
        // passes if an hour boundary falls in between.
        SimpleDateFormat hour = new SimpleDateFormat("MM-dd   HH:00 ");
        String before = hour.format(new Date());
        HomeActivity home = home();
        String time = text(home, R.id.common_pickup_time);
        assertTrue(time, time.equals(before) || time.equals(hour.format(new Date())));

        // Position 2 picks 张三 as sender and position 1 picks 李四 as receiver, because the newest
        // address is listed first.
        pick(home, R.id.my_country_goods_send_layout, 2, 2);
        pick(home, R.id.my_country_goods_take_layout, 1, 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_country_send_goods_layout).getVisibility());
        assertEquals("张三 13911110001 文一路1号", text(home, R.id.my_country_name) + " "
                + text(home, R.id.my_country_phone) + " " + text(home, R.id.my_country_address));
        assertEquals("李四 13911110002 中山路2号", text(home, R.id.my_country_take_name) + " "
                + text(home, R.id.my_country_take_phone) + " " + text(home, R.id.my_country_take_address));

        click(home, R.id.common_pickup_time_update);
        TimeDialogActivity timeScreen = next(home, TimeDialogActivity.class);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("MM-dd").format(tomorrow.getTime());
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the weeks array from
        // 0.
        String weekday = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.weeks)[tomorrow.get(Calendar.DAY_OF_WEEK) - 1];
        turn((NumberPicker) timeScreen.findViewById(R.id.user_subscribe_date_pv), day + " " + weekday);
        NumberPicker hours = (NumberPicker) timeScreen.findViewById(R.id.user_subscribe_time_slot_pv);
        turn(hours, "19:00");
        click(timeScreen, R.id.time_sure_btn);
        // Idling the main looper delivers the confirm work before the time screen and the form are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(timeScreen.isFinishing());
        // The chosen time is shown as day, three spaces and the hour, with no trailing space,
        // unlike the default value.
        assertEquals(day + "   19:00", text(home, R.id.common_pickup_time));

        type(home, R.id.common_my_order_pickup_goods_name, "茶叶");
        type(home, R.id.common_my_order_goods_pickup_remarks, "轻放");
        click(home, R.id.common_pickup_replace);
        // Tapping the order button in the success dialog opens the order list, and the form is
        // reset behind it: the goods name is cleared and the receiver section is hidden.
        released().findViewById(R.id.release_success_order).performClick();
        next(home, MyOrderActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_country_goods_send_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.my_country_take_goods_layout).getVisibility());
        assertEquals("", text(home, R.id.common_my_order_pickup_goods_name));

        JsonArray released = orders(token);
        assertEquals(1, released.size());
        JsonObject order = call("common/FindOrderByCode", token, json("qrcode",
                released.get(0).getAsJsonObject().get("orderNumber").getAsString())).getAsJsonObject("resultData");
        assertEquals("1", order.get("orderState").getAsString());
        // The server stores the sender's detail address as startName, the receiver's as endName,
        // and the contacts' names and phones in the publish and receive fields.
        assertEquals("文一路1号 中山路2号 茶叶 轻放 张三 13911110001 李四 13911110002", order.get("startName").getAsString()
                + " " + order.get("endName").getAsString() + " " + order.get("goodsName").getAsString() + " "
                + order.get("remark").getAsString() + " " + order.get("pulishUserName").getAsString() + " "
                + order.get("pulishUserPhone").getAsString() + " " + order.get("reciveName").getAsString() + " "
                + order.get("recivePhone").getAsString());
    }

    @Test
    public void anEmptyBookOpensTheAddScreenAndAFullOneListsDeletesReloadsAndReturnsAPick() throws Exception {
        String token = signIn("13800000001", PASSWORD);
        HomeActivity home = home();
        click(home, R.id.my_country_goods_send_layout);
        // With no saved address, the book finishes itself and starts the add screen.
        final MyAddressActivity empty = next(home, MyAddressActivity.class);
        waitFor(() -> empty.isFinishing());
        next(empty, MyAddAddressActivity.class);
        // The empty book also records in preferences that no address exists, so the receiver entry
        // then goes straight to the add screen without opening the book.
        assertTrue(PrefUtils.getInstance(home).isAddressNull());
        click(home, R.id.my_country_goods_take_layout);
        next(home, MyAddAddressActivity.class);

        addContact(token, "张三", "13911110001", "330106109", "文一路1号");
        addContact(token, "李四", "13911110002", "320102002", "中山路2号");
        click(home, R.id.user_address_relativelayout);
        MyAddressActivity book = next(home, MyAddressActivity.class);
        final ListView list = rows(book, 2);
        assertEquals("李四 张三", name(list, 1) + " " + name(list, 2));
        // Row 2 holds the older entry, 张三; a long click asks for confirmation, and the positive
        // button deletes the entry.
        list.getChildAt(2).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除地址成功");
        // The list reloads after the delete, leaving a single entry at position 1.
        rows(book, 1);
        assertEquals("李四", name(list, 1));
        JsonArray left = call("common/AddressBookList", token, json("currentPage", 1, "pageSize", 10)).getAsJsonArray("resultData");
        assertEquals(1, left.size());
        assertEquals("李四", left.get(0).getAsJsonObject().get("contactName").getAsString());

        click(book, R.id.base_titlebar_ensure);
        final MyAddAddressActivity add = next(book, MyAddAddressActivity.class);
        type(add, R.id.user_address_add_name, "王五");
        type(add, R.id.user_address_add_phone, "13911110003");
        click(add, R.id.user_address_add_address);
        waitFor(() -> popup() != null);
        // Confirming the region popup without turning any wheel accepts its default area.
        popup().getContentView().findViewById(R.id.chooser_base_titlebar_ensure).performClick();
        click(add, R.id.user_address_add);
        waitFor(add::isFinishing);
        // Once the add screen finishes, the book reloads, and the new entry 王五 is listed first.
        rows(book, 2);
        assertEquals("王五", name(list, 1));
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(book.isFinishing());
        // Tapping an entry finishes the book with the form fragment's result code and the chosen
        // Address in the extra named address.
        assertEquals(MyCountryFragment.resultCode, shadowOf(book).getResultCode());
        assertEquals("王五", ((Address) shadowOf(book).getResultIntent().getSerializableExtra("address")).getContactName());
    }

    /** The contacts app's provider: contact 7 has a home and a mobile number. */
    public static class Contacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            // Any path under /contacts/ returns the one contact row with id 7 and a phone flag of
            // 1.
            if (uri.getPath().startsWith("/contacts/")) {
                android.database.MatrixCursor contact = new android.database.MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                contact.addRow(new Object[]{7, "王芳", 1});
                return contact;
            }
            android.database.MatrixCursor phones = new android.database.MatrixCursor(new String[]{"data1", "data2"});
            // Phone queries must pass the contact id as their first selection argument; only id 7
            // has numbers, with the mobile number first and the home number second.
            if ("7".equals(args[0])) {
                phones.addRow(new Object[]{"139 1234 5678", Phone.TYPE_MOBILE});
                phones.addRow(new Object[]{"0512 6666 0000", Phone.TYPE_HOME});
            }
            return phones;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void anAddressIsAddedFromAContactARegionAndATownship() throws Exception {
        String token = signIn("13800000001", PASSWORD);
        // Registers the provider under the contacts authority, so the add screen's contact and
        // phone queries reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // Marking the address book as empty sends the sender entry straight to the add screen.
        PrefUtils.getInstance(RuntimeEnvironment.getApplication()).setisAddressNull(true);
        HomeActivity home = home();
        click(home, R.id.my_country_goods_send_layout);
        final MyAddAddressActivity add = next(home, MyAddAddressActivity.class);

        click(add, R.id.user_address_add_contact);
        // Stands in for the contact picker by returning the URI of contact 7 to the add screen.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://com.android.contacts/contacts/7")));
        // The form takes the mobile number with its spaces removed, not the home number.
        assertEquals("王芳 13912345678", text(add, R.id.user_address_add_name) + " " + text(add, R.id.user_address_add_phone));

        click(add, R.id.user_address_add_address);
        waitFor(() -> popup() != null);
        final PopupWindow region = popup();
        assertEquals(View.VISIBLE, add.findViewById(R.id.all_choice_layout).getVisibility());
        region.getContentView().findViewById(R.id.chooser_base_titlebar_ensure).performClick();
        // Confirming the region with its defaults shows the township row, which the test waits for
        // before reading the region text.
        waitFor(() -> add.findViewById(R.id.user_address_add_xiang).getVisibility() == View.VISIBLE);
        assertEquals("江苏省苏州市姑苏区", text(add, R.id.user_address_add_address));
        assertFalse(region.isShowing());
        click(add, R.id.user_address_add_xiang);
        // The township picker is a new popup, told apart from the region popup by identity.
        waitFor(() -> popup() != region);
        turn((NumberPicker) popup().getContentView().findViewById(R.id.bank_pv), "平江街道");
        popup().getContentView().findViewById(R.id.base_titlebar_ensure).performClick();
        assertEquals("平江街道", text(add, R.id.user_address_add_zhen));
        type(add, R.id.user_address_add_detail, "人民路1号");
        click(add, R.id.user_address_add);
        waitForToast("地址添加成功");
        assertTrue(add.isFinishing());
        assertFalse(PrefUtils.getInstance(add).isAddressNull());

        JsonObject saved = call("common/AddressBookList", token, json("currentPage", 1, "pageSize", 10))
                .getAsJsonArray("resultData").get(0).getAsJsonObject();
        // The saved area code belongs to the township, and the detail address joins region,
        // township and the typed street in that order.
        assertEquals("王芳 13912345678 320508011 江苏省苏州市姑苏区平江街道人民路1号", saved.get("contactName").getAsString() + " "
                + saved.get("contactPhone").getAsString() + " " + saved.get("code").getAsString() + " "
                + saved.get("detailAddress").getAsString());
        // With an address now saved, the sender entry opens the book instead of the add screen.
        click(home, R.id.my_country_goods_send_layout);
        next(home, MyAddressActivity.class);
    }

    @Test
    public void theAreaPickerReturnsTheAreaChosenOnEachLevel() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // A plain activity hosts the picker so that the picker's result has a parent to go to.
        host.startActivityForResult(AddressActivity.createIntent(host, new AddressDTO(2, "0", false)), 1);
        AddressActivity provinces = next(host, AddressActivity.class);
        AddressActivity cities = choose(provinces, "省份", "浙江省");
        AddressActivity counties = choose(cities, "城市", "宁波市");
        // Choosing a county finishes the last level, so choose returns null and no further screen
        // is started.
        assertNull(choose(counties, "区县", "鄞州区"));
        // Results are passed back one level at a time, counties to cities first, because cities
        // finishes only after it receives the county, and provinces then finishes with all three
        // areas.
        returnResult(cities, counties);
        returnResult(provinces, cities);
        assertTrue(provinces.isFinishing());
        assertAreas(provinces, "浙江省", "宁波市", "鄞州区");
    }

    @Test
    public void theFormIsCheckedInOrderAndContinuingClearsIt() throws Exception {
        String token = signIn("13800000001", PASSWORD);
        addContact(token, "张三", "13911110001", "330106109", "文一路1号");
        addContact(token, "李四", "13911110002", "320102002", "中山路2号");
        HomeActivity home = home();
        // The checks run in a fixed order, sender, then receiver, then goods name, then sender
        // against receiver, and each failure shows its own toast and stops the release.
        click(home, R.id.common_pickup_replace);
        assertEquals("请选择寄货人信息", ShadowToast.getTextOfLatestToast());
        pick(home, R.id.my_country_goods_send_layout, 2, 2);
        click(home, R.id.common_pickup_replace);
        assertEquals("请选择收货人信息", ShadowToast.getTextOfLatestToast());
        // Choosing the same row for both parties passes the first three checks but fails the
        // equality check.
        pick(home, R.id.my_country_goods_take_layout, 2, 2);
        click(home, R.id.common_pickup_replace);
        assertEquals("请填写货物名称", ShadowToast.getTextOfLatestToast());
        type(home, R.id.common_my_order_pickup_goods_name, "茶叶");
        click(home, R.id.common_pickup_replace);
        assertEquals("寄货人信息与收货人信息不能相等", ShadowToast.getTextOfLatestToast());

        // Tapping the filled receiver section reopens the book, so a different receiver can be
        // picked.
        pick(home, R.id.my_country_take_goods_layout, 1, 2);
        click(home, R.id.common_pickup_replace);
        // The success view only closes the dialog, so no activity starts; the form is still
        // cleared and the server holds the one order.
        released().findViewById(R.id.release_success).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_country_goods_take_layout).getVisibility());
        assertEquals("", text(home, R.id.common_my_order_pickup_goods_name));
        assertEquals(1, orders(token).size());
    }
}
