/*
 * Robolectric tests of the my-orders list and the order detail screen against the stub server. The
 * order helper releases an order through the customer API and pushes it through driver actions, so
 * each test builds orders in the states it needs. The tests then drive the tabs, detail sections,
 * cancelling, driver reselection, cash and WeChat payment and rating through the UI, and check
 * both the screen and the server's order state. The server codes seen here are 1 while a driver is
 * being sought, 3 after pickup, 4 when delivered and awaiting payment, 5 once paid, and 0 when
 * cancelled.
 */
package com.talrolio.shipper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrolio.shipper.common.adapter.TabListAdapter;
import com.talrolio.shipper.common.eventbus.CancleEvent;
import com.talrolio.shipper.user.activity.MyOrderActivity;
import com.talrolio.shipper.user.activity.MyOrderDetailActivity;
import com.talrolio.shipper.user.fragment.MyOrderFragment;
import com.talrolio.shipper.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubserver.ShipperServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends ShipperTestBase {

    /**
     * Set by the first order call; every later server call in the test uses this shipper's token.
     */
    private String token;

    /** Releases an order on the server as the send form does, lets the driver act on it; returns its number. */
    private String order(String goods, String... driverActs) throws Exception {
        // JUnit makes a new instance for each test, so each test signs in on its first order.
        if (token == null) {
            token = signIn("13800000005", "e14fcd72fc01736928c70c08a0328de5");
        }
        call("customer/OrderRelease", token, json("startName", "北京朝阳", "endName", "上海浦东", "goodsName", goods,
                "remark", "易碎", "publishUserName", "张三", "publishUserPhone", "13800000005",
                "receiveUserName", "李四", "receiveUserphone", "13900000006"));
        // The first entry of the state-1 list is taken as the order just released.
        String number = call("common/OrderListByState", token, json("orderStates", 1)).getAsJsonArray("resultData")
                .get(0).getAsJsonObject().get("orderNumber").getAsString();
        // Each act runs as a driver with no token and must succeed; take, pickup and deliver each
        // move the order one state on, in that order, and the price given is the total the detail
        // later shows.
        for (String act : driverActs) {
            assertEquals(0, call("driver/Act", null, json("orderNumber", number, "action", act,
                    "driverName", "王师傅", "driverPhone", "13700000007", "price", "25")).get("status").getAsInt());
        }
        return number;
    }

    private JsonObject onServer(String number) throws Exception {
        // Fetches the server's copy by passing the order number as the qrcode field; orderState
        // comes back as a string.
        return call("common/FindOrderByCode", token, json("qrcode", number)).getAsJsonObject("resultData");
    }

    /** Opens my orders as the personal centre does; its pages exist once the looper ran. */
    private static MyOrderActivity myOrders() {
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class,
                MyOrderActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static MyOrderFragment tab(MyOrderActivity screen, int index) {
        // Pages are taken from the pager's adapter by position: 0 is in progress and 1 is history.
        ViewPager pager = (ViewPager) screen.findViewById(R.id.common_tab_content);
        return (MyOrderFragment) ((TabListAdapter) pager.getAdapter()).getItem(index);
    }

    /** Waits until the tab's list holds this many orders. */
    private static ListView rows(MyOrderActivity screen, int index, final int count) throws Exception {
        final ListView list = tab(screen, index).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list's adapter is a HeaderViewListAdapter, so counting the wrapped adapter
                // leaves out the header row.
                return list.getAdapter() != null
                        && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == count;
            }
        });
        return list;
    }

    /** The state text shown on the order at this adapter index. */
    private static TextView state(ListView list, int index) {
        // Position 0 is the header, so the order at adapter index i sits at list position i + 1.
        View row = list.getAdapter().getView(index + 1, null, list);
        return (TextView) row.findViewById(R.id.user_order_prostate_goods_state);
    }

    /** Taps the order at this adapter index and opens the detail screen it starts. */
    private static MyOrderDetailActivity open(MyOrderActivity screen, ListView list, int index) throws Exception {
        // Clicks use the same header offset.
        list.performItemClick(null, index + 1, 0);
        final MyOrderDetailActivity detail = next(screen, MyOrderDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail loads from the server, so a filled goods name marks it as ready.
                return ((TextView) detail.findViewById(R.id.user_order_detail_goods_name)).length() > 0;
            }
        });
        return detail;
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the title of the tab at this index, as a user switches tabs. */
    private static void showTab(MyOrderActivity screen, int index, String title) {
        // Tab titles are the children of the tab strip's first child; checking the title makes a
        // wrong index fail clearly.
        TextView tab = (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.common_tab)).getChildAt(0)).getChildAt(index);
        assertEquals(title, tab.getText().toString());
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rating the server holds for the order: complete, on time, destination, score. */
    private int[] rating(String number) throws Exception {
        // Reads the stub server's private orders map and that order's rating array by reflection.
        Field orders = ShipperServer.class.getDeclaredField("orders");
        orders.setAccessible(true);
        Object order = ((Map<?, ?>) orders.get(server)).get(number);
        Field rating = order.getClass().getDeclaredField("rating");
        rating.setAccessible(true);
        return (int[]) rating.get(order);
    }

    /**
     * Fails if any progress dialog shown so far is still up, as it would be after a refresh that
     * never ended.
     */
    private static void noLoadingShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void myOrdersListsInProgressAndHistoryPagedAndReloadsOnCancleEvent() throws Exception {
        // Ten orders awaiting a driver, one delivered unpaid and one paid in cash: the in-progress
        // tab shows 10 of 11 on its first page, and the paid order is in history.
        for (int i = 1; i <= 10; i++) {
            order("货物" + i);
        }
        order("书", "take", "pickup", "deliver");
        String paid = order("花", "take", "pickup", "deliver");
        call("pay/cash_pay", token, json("order_code", paid));
        MyOrderActivity screen = myOrders();
        final ListView processing = rows(screen, 0, 10);
        // Newest comes first: the unpaid delivered order is red, and the one awaiting a driver is
        // green.
        assertEquals("待支付", state(processing, 0).getText().toString());
        assertEquals(screen.getResources().getColor(R.color.red), state(processing, 0).getCurrentTextColor());
        assertEquals("派车中", state(processing, 1).getText().toString());
        assertEquals(screen.getResources().getColor(R.color.green), state(processing, 1).getCurrentTextColor());
        // Pulling up loads the next page, which adds the eleventh order.
        tab(screen, 0).onPullUpToRefresh(null);
        rows(screen, 0, 11);

        // Pulling down reloads page one only, so the new order comes first and the list drops back
        // to 10.
        String added = order("新货物");
        tab(screen, 0).onPullDownToRefresh(null);
        assertEquals("派车中", state(rows(screen, 0, 10), 0).getText().toString());
        // The driver takes the new order on the server; posting CancleEvent(1) makes the list
        // reload and show it as awaiting pickup without a loading dialog.
        call("driver/Act", null, json("orderNumber", added, "action", "take", "driverName", "赵", "driverPhone", "13700000008"));
        EventBus.getDefault().post(new CancleEvent(1));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "待取货".equals(state(processing, 0).getText().toString());
            }
        });
        rows(screen, 0, 10);
        noLoadingShown();
        // The history tab holds only the order paid in cash.
        showTab(screen, 1, "历史订单");
        assertEquals("已送达", state(rows(screen, 1, 1), 0).getText().toString());
        noLoadingShown();
    }

    @Test
    public void orderDetailOfATakenOrderCallsAndSharesAndCancels() throws Exception {
        // A taken order: the detail shows its addresses, remark, contact, the driver and the
        // change-driver section.
        String number = order("电视", "take");
        MyOrderActivity screen = myOrders();
        MyOrderDetailActivity detail = open(screen, rows(screen, 0, 1), 0);
        assertEquals("待取货", text(detail, R.id.user_order_detail_order_state));
        assertEquals("北京朝阳", text(detail, R.id.user_order_detail_start_address));
        assertEquals("易碎", text(detail, R.id.user_order_detail_goods_name_remarks));
        assertEquals("李四", text(detail, R.id.user_order_detail_take_delivery_linkman_name));
        assertEquals("王师傅", text(detail, R.id.user_order_car_owner_name));
        assertTrue(shown(detail, R.id.user_order_detail_change_driver_layout));

        // Calling opens the dialer with the driver's phone from the take action.
        click(detail, R.id.myOrder_detail_call);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000007", dial.getDataString());

        // Sharing opens a popup of platforms; the item at position 2 starts an SMS whose body has
        // the share address, and the popup closes.
        click(detail, R.id.user_order_detail_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView platforms = (GridView) popup.getContentView().findViewById(R.id.share_gridview);
        platforms.performItemClick(null, 2, 0);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("share.shipping-app.example"));
        assertFalse(popup.isShowing());

        // Cancelling asks for confirmation in a dialog; on success the screen closes, the server
        // marks the order 0 and the list empties.
        click(detail, R.id.user_order_detail_cancel_wait_pick);
        ShadowDialog.getLatestDialog().findViewById(R.id.order_cancle_sure_btn).performClick();
        waitForToast(detail.getString(R.string.user_my_order_cancle_success));
        assertTrue(detail.isFinishing());
        assertEquals("0", onServer(number).get("orderState").getAsString());
        rows(screen, 0, 0);
    }

    @Test
    public void aDeliveredOrderIsPaidInCashRatedAndFoundInHistory() throws Exception {
        String number = order("冰箱", "take", "pickup", "deliver");
        MyOrderActivity screen = myOrders();
        final MyOrderDetailActivity detail = open(screen, rows(screen, 0, 1), 0);
        assertEquals("待支付", text(detail, R.id.user_order_detail_order_state));
        // The total is the price the driver gave when acting in order().
        assertEquals("25", text(detail, R.id.my_order_detail_price_total));
        // Cash and then confirm pays offline; the detail reloads as delivered, hides the pay
        // section, and the server moves the order to 5.
        click(detail, R.id.my_order_detail_pay_cash);
        click(detail, R.id.my_order_detail_sure_pay);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "线下支付".equals(text(detail, R.id.my_order_already_pay_way));
            }
        });
        assertEquals("已送达", text(detail, R.id.user_order_detail_order_state));
        assertEquals("5", onServer(number).get("orderState").getAsString());
        assertFalse(shown(detail, R.id.my_order_detail_pay_layout));

        // Rating picks not on time and four stars and leaves the rest untouched; the server stores
        // complete 2, on time 3, destination 2, score 4.
        click(detail, R.id.user_order_detail_comment);
        Dialog comment = ShadowDialog.getLatestDialog();
        comment.findViewById(R.id.user_order_comment_ontime_no).performClick();
        comment.findViewById(R.id.service_star4).performClick();
        comment.findViewById(R.id.user_order_comment_finish).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已评价".equals(text(detail, R.id.user_order_detail_order_state));
            }
        });
        assertArrayEquals(new int[]{2, 3, 2, 4}, rating(number));
        assertTrue(shown(detail, R.id.user_order_detail_share_layout));

        // The rated order leaves the in-progress list and shows as rated in history.
        rows(screen, 0, 0);
        showTab(screen, 1, "历史订单");
        assertEquals("已评价", state(rows(screen, 1, 1), 0).getText().toString());
    }

    @Test
    public void eachStateShowsItsSectionsTextAndColour() throws Exception {
        // Driver acts for states 1 to 4: none, take, take and pickup, and all three.
        String[][] acts = {{}, {"take"}, {"take", "pickup"}, {"take", "pickup", "deliver"}};
        for (String[] act : acts) {
            order("箱子", act);
        }
        // A fifth order is delivered and paid, and a sixth is also rated, giving one order for
        // each of states 1 to 6.
        call("pay/cash_pay", token, json("order_code", order("箱子", acts[3])));
        String rated = order("箱子", acts[3]);
        call("pay/cash_pay", token, json("order_code", rated));
        call("customer/AppraiseOrder", token, json("orderNumber", rated, "complete", 2, "onTime", 2, "destination", 2, "score", 5));

        // Seven detail sections; each string in shownByState has one digit per section, in this
        // order, with 1 meaning visible.
        int[] sections = {R.id.my_order_detail_send_tale_goods_layout, R.id.my_order_detail_driver_layout,
                R.id.user_order_detail_change_driver_layout, R.id.my_order_detail_pay_layout,
                R.id.my_order_detail_already_pay_layout, R.id.user_order_detail_share_layout, R.id.user_order_detail_cancel};
        String[] texts = {"派车中", "待取货", "运送中", "待支付", "已送达", "已评价"};
        String[] shownByState = {"1000001", "1110000", "1100000", "0101000", "0100100", "0100010"};
        MyOrderActivity screen = myOrders();
        ListView[] lists = {rows(screen, 0, 4), null};
        showTab(screen, 1, "历史订单");
        lists[1] = rows(screen, 1, 2);
        // States 1 to 4 are in progress and 5 to 6 in history, chosen by state / 5. Lists are
        // newest first, so in progress state 1 is at index 3 and state 4 at 0, and in history
        // state 5 is at 1 and state 6 at 0.
        for (int state = 1; state <= 6; state++) {
            ListView list = lists[state / 5];
            int index = state < 5 ? 4 - state : 6 - state;
            TextView row = state(list, index);
            assertEquals(texts[state - 1], row.getText().toString());
            // Only the awaiting-payment state, 4, is red.
            assertEquals(screen.getResources().getColor(state == 4 ? R.color.red : R.color.green), row.getCurrentTextColor());
            MyOrderDetailActivity detail = open(screen, list, index);
            assertEquals(texts[state - 1], text(detail, R.id.user_order_detail_order_state));
            for (int i = 0; i < sections.length; i++) {
                assertEquals("state " + state + " section " + i, shownByState[state - 1].charAt(i) == '1', shown(detail, sections[i]));
            }
        }
    }

    @Test
    public void cancelIsRefusedOnceTheDriverPickedUpAndReselectReturnsTheOrderToState1() throws Exception {
        String picked = order("椅子", "take");
        String reselected = order("桌子", "take");
        MyOrderActivity screen = myOrders();
        // Both orders are taken; the older one sits at index 1, and its detail opens before the
        // server records the pickup, so the screen still offers cancel.
        MyOrderDetailActivity detail = open(screen, rows(screen, 0, 2), 1);
        call("driver/Act", null, json("orderNumber", picked, "action", "pickup"));
        click(detail, R.id.user_order_detail_cancel_wait_pick);
        ShadowDialog.getLatestDialog().findViewById(R.id.order_cancle_sure_btn).performClick();
        // The server refuses, the screen stays, and the order remains at 3.
        waitForToast("订单当前状态不能取消");
        assertFalse(detail.isFinishing());
        assertEquals("3", onServer(picked).get("orderState").getAsString());

        // Reselecting the driver of the other order returns it to 1 with an empty driver name, and
        // its list row goes back to awaiting a driver.
        detail = open(screen, rows(screen, 0, 2), 0);
        click(detail, R.id.user_order_update_driver);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_driver_cancle_sure_btn).performClick();
        waitForToast(detail.getString(R.string.user_my_order_update_driver_success));
        assertTrue(detail.isFinishing());
        assertEquals("1", onServer(reselected).get("orderState").getAsString());
        assertEquals("", onServer(reselected).get("driverName").getAsString());
        final ListView list = rows(screen, 0, 2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "派车中".equals(state(list, 0).getText().toString());
            }
        });
    }

    @Test
    public void weChatPayAndThePayResultCodes() throws Exception {
        String number = order("沙发", "take", "pickup", "deliver");
        MyOrderActivity screen = myOrders();
        final MyOrderDetailActivity detail = open(screen, rows(screen, 0, 1), 0);
        // With no WeChat package installed, paying only shows the install toast.
        click(detail, R.id.my_order_detail_sure_pay);
        waitForToast("您还没有安装微信，或您的微信版本不支持此功能，请在官网下载最新版微信。");

        // Once a package named com.tencent.mm is installed, paying starts an intent for that
        // package carrying a prepayId extra.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(detail.getPackageManager()).installPackage(weChat);
        click(detail, R.id.my_order_detail_sure_pay);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(detail).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", pay.getPackage());
        // Each non-zero errCode shows its message both plain and prefixed, and leaves the order at
        // 4.
        String[] messages = {"支付失败", "您取消了支付", "支付未成功"};
        int[] codes = {-1, -2, 1};
        for (int i = 0; i < codes.length; i++) {
            payResult(codes[i]);
            assertTrue(ShadowToast.showedToast(messages[i]));
            assertTrue(ShadowToast.showedToast("第三方支付微信支付：" + messages[i]));
        }
        assertEquals("4", onServer(number).get("orderState").getAsString());
        // Success before the server has WeChat's notification shows the paid-but-order-abnormal
        // toast with the order number.
        payResult(0);
        waitForToast("订单号" + number + "：支付成功，但订单异常，请联系客服，客服电话：4000－123－456");
        // After the notification for this prepayId, the next success settles the order: paid by
        // WeChat, delivered, state 5, and gone from the list.
        assertEquals(0, call("pay/wx_notify", null, json("prepayId", pay.getStringExtra("prepayId"))).get("status").getAsInt());
        payResult(0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "微信支付".equals(text(detail, R.id.my_order_already_pay_way));
            }
        });
        assertEquals("已送达", text(detail, R.id.user_order_detail_order_state));
        assertEquals("5", onServer(number).get("orderState").getAsString());
        rows(screen, 0, 0);
    }

    /** Plays WeChat's app: it hands its pay answer to the app's pay entry screen. */
    private static void payResult(int errCode) {
        // The entry screen gets only the errCode through its intent; its finishing shows onResp
        // ran and sent the broadcast, and idling the main looper delivers that broadcast to the
        // detail screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra("errCode", errCode)).setup().get();
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
