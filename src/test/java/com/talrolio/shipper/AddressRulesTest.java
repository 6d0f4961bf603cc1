/*
 * Robolectric tests of the add-address screen and of the standalone area picker, using helpers
 * shared from SendParcelTest. The region tree is seeded through the cache helper, which writes a
 * tree and a version straight into preferences, and is read back through PrefUtils to see when the
 * screen keeps it and when it downloads the server's tree. Other tests fill the add form through
 * its views and region popups, check each toast and the township row, and read the saved entry
 * back from the server's address book.
 */
package com.talrolio.shipper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.talrolio.shipper.common.activity.AddressActivity;
import com.talrolio.shipper.common.dto.AddressDTO;
import com.talrolio.shipper.common.entity.ProvinceArea;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.user.activity.MyAddAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.talrolio.shipper.SendParcelTest.PASSWORD;
import static com.talrolio.shipper.SendParcelTest.assertAreas;
import static com.talrolio.shipper.SendParcelTest.choose;
import static com.talrolio.shipper.SendParcelTest.popup;
import static com.talrolio.shipper.SendParcelTest.returnResult;
import static com.talrolio.shipper.SendParcelTest.text;
import static com.talrolio.shipper.SendParcelTest.turn;
import static com.talrolio.shipper.SendParcelTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The rules the address screens rest on: region tree and its cache, the add checks, townships, area levels. */
public class AddressRulesTest extends ShipperTestBase {

    /**
     * One province with one city whose names differ from the server's, so a test can tell cached
     * wheels from freshly downloaded ones.
     */
    private static final String CACHED = "[{\"areaId\":\"9\",\"name\":\"旧省\",\"parentId\":\"0\",\"data\":"
            + "[{\"areaId\":\"91\",\"name\":\"旧市\",\"parentId\":\"9\",\"data\":[]}]}]";

    /**
     * Builds the add-address screen from the intent its createIntent makes and runs it through
     * setup.
     */
    private static MyAddAddressActivity addScreen() {
        return Robolectric.buildActivity(MyAddAddressActivity.class,
                MyAddAddressActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Opens the region chooser and returns its wheels. */
    private static NumberPicker[] openRegions(Activity add) throws Exception {
        // Remembers the current popup so the wait only passes once a new chooser popup is showing.
        final PopupWindow old = popup();
        click(add, R.id.user_address_add_address);
        waitFor(() -> popup() != old && popup().isShowing());
        View view = popup().getContentView();
        return new NumberPicker[]{(NumberPicker) view.findViewById(R.id.chooser_pv_list1),
                (NumberPicker) view.findViewById(R.id.chooser_pv_list2), (NumberPicker) view.findViewById(R.id.chooser_pv_list3)};
    }

    /**
     * Writes straight into the app's preferences file with commit, so both values are stored
     * before the screen reads them.
     */
    private static void cache(int version, String tree) {
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtils.SP_NAME, Context.MODE_PRIVATE).edit()
                .putInt(PrefUtils.ADDRESS_VERSION, version).putString(PrefUtils.ADDRESS, tree).commit();
    }

    @Test
    public void theRegionTreeIsBuiltFromTheFlatListAndCachedUntilTheServerHasNewer() throws Exception {
        // Version 2 is older than the server's, so the screen downloads the tree instead of
        // showing the cached one.
        cache(2, CACHED);
        MyAddAddressActivity add = addScreen();
        NumberPicker[] wheels = openRegions(add);
        // Provinces are sorted by Chinese collation first, so the check does not depend on the
        // order the tree was built in.
        assertEquals(Arrays.asList("江苏省", "浙江省"), sorted(wheels[0].getDisplayedValues()));
        // Back closes the chooser and hides the overlay layout behind it.
        popup().getContentView().findViewById(R.id.chooser_base_titlebar_back).performClick();
        assertEquals(View.GONE, add.findViewById(R.id.all_choice_layout).getVisibility());

        PrefUtils prefs = PrefUtils.getInstance(add);
        assertEquals(3, prefs.getAddressVersion());
        // The downloaded tree is now cached with version 3: each child's parentId must name its
        // parent, and counties must have no children.
        List<ProvinceArea> tree = prefs.getAddress();
        int cities = 0, counties = 0;
        for (ProvinceArea province : tree) {
            assertEquals("0", province.getParentId());
            for (ProvinceArea city : province.getData()) {
                assertEquals(province.getAreaId(), city.getParentId());
                cities++;
                for (ProvinceArea county : city.getData()) {
                    assertEquals(city.getAreaId(), county.getParentId());
                    assertEquals(0, county.getData().size());
                    counties++;
                }
            }
        }
        // Joining the three counts into one string reports all of them in one failure message.
        assertEquals("2 4 8", tree.size() + " " + cities + " " + counties);

        // With the cached version equal to the server's, the cache is shown and no download
        // replaces it.
        cache(3, CACHED);
        wheels = openRegions(addScreen());
        assertEquals(Arrays.asList("旧省"), Arrays.asList(wheels[0].getDisplayedValues()));
        assertEquals(Arrays.asList("旧市"), Arrays.asList(wheels[1].getDisplayedValues()));
    }

    private static List<String> sorted(String[] values) {
        String[] copy = values.clone();
        // The Collator for Locale.CHINA orders by Chinese collation rules rather than by char
        // values.
        Arrays.sort(copy, java.text.Collator.getInstance(java.util.Locale.CHINA));
        return Arrays.asList(copy);
    }

    @Test
    public void theAddChecksRunInOrderAndTheTownshipRowFollowsTheRegion() throws Exception {
        // The checks run name, then phone, where ten digits are refused, then region, and each one
        // blocks those after it.
        String token = signIn("13800000001", PASSWORD);
        final MyAddAddressActivity add = addScreen();
        click(add, R.id.user_address_add);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.user_address_add_name, "王芳");
        type(add, R.id.user_address_add_phone, "1391234567");
        click(add, R.id.user_address_add);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.user_address_add_phone, "13912345678");
        click(add, R.id.user_address_add);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // Confirming the chooser without turning it takes the region shown; its township row then
        // appears, and confirming the township wheel unchanged fills the township field.
        openRegions(add);
        popup().getContentView().findViewById(R.id.chooser_base_titlebar_ensure).performClick();
        waitFor(() -> add.findViewById(R.id.user_address_add_xiang).getVisibility() == View.VISIBLE);
        click(add, R.id.user_address_add_xiang);
        waitFor(() -> popup().getContentView().findViewById(R.id.bank_pv) != null);
        popup().getContentView().findViewById(R.id.base_titlebar_ensure).performClick();
        assertEquals("沧浪街道", text(add, R.id.user_address_add_zhen));
        // Opening the townships again builds a new popup; waiting for a different popup object
        // keeps the old one from being confirmed.
        final PopupWindow townships = popup();
        click(add, R.id.user_address_add_xiang); // the region's townships again
        waitFor(() -> popup() != townships);
        popup().getContentView().findViewById(R.id.base_titlebar_ensure).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.user_address_add_xiang).getVisibility());

        // A different county that also has townships keeps the row visible but clears the township
        // chosen before.
        NumberPicker[] wheels = openRegions(add);
        turn(wheels[0], "浙江省");
        turn(wheels[1], "杭州市");
        turn(wheels[2], "西湖区");
        popup().getContentView().findViewById(R.id.chooser_base_titlebar_ensure).performClick();
        // Waits until the latest dialog is dismissed before reading the row.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, add.findViewById(R.id.user_address_add_xiang).getVisibility());
        assertEquals("", text(add, R.id.user_address_add_zhen));

        // A county without townships hides the row; the saved entry then carries that county's
        // code followed by the full region text and detail.
        wheels = openRegions(add);
        turn(wheels[0], "浙江省");
        turn(wheels[1], "杭州市");
        turn(wheels[2], "上城区");
        popup().getContentView().findViewById(R.id.chooser_base_titlebar_ensure).performClick();
        assertEquals("浙江省杭州市上城区", text(add, R.id.user_address_add_address));
        waitFor(() -> add.findViewById(R.id.user_address_add_xiang).getVisibility() == View.GONE);
        type(add, R.id.user_address_add_detail, "清河坊1号");
        click(add, R.id.user_address_add);
        waitForToast("地址添加成功");
        // Reads the first entry of page one of the address book from the server.
        JsonObject saved = call("common/AddressBookList", token, json("currentPage", 1, "pageSize", 10))
                .getAsJsonArray("resultData").get(0).getAsJsonObject();
        assertEquals("330102 浙江省杭州市上城区清河坊1号", saved.get("code").getAsString() + " "
                + saved.get("detailAddress").getAsString());
    }

    @Test
    public void theChooserConfirmsTheProvinceShownAndFollowsAPickedProvincesLevels() throws Exception {
        // A province with no cities: confirming fills in the province alone.
        cache(3, "[{\"areaId\":\"9\",\"name\":\"旧省\",\"parentId\":\"0\",\"data\":[]}]");
        MyAddAddressActivity add = addScreen();
        openRegions(add);
        popup().getContentView().findViewById(R.id.chooser_base_titlebar_ensure).performClick();
        assertEquals("旧省", text(add, R.id.user_address_add_address));

        // The first province stops at city level while the second has counties; after turning to
        // the second, the chooser confirms all three of its levels.
        cache(3, "[{\"areaId\":\"8\",\"name\":\"甲省\",\"parentId\":\"0\",\"data\":"
                + "[{\"areaId\":\"81\",\"name\":\"甲市\",\"parentId\":\"8\",\"data\":[]}]},"
                + "{\"areaId\":\"9\",\"name\":\"乙省\",\"parentId\":\"0\",\"data\":[{\"areaId\":\"91\",\"name\":\"乙市\","
                + "\"parentId\":\"9\",\"data\":[{\"areaId\":\"911\",\"name\":\"乙区\",\"parentId\":\"91\",\"data\":[]}]}]}]");
        add = addScreen();
        turn(openRegions(add)[0], "乙省"); // the first province has no third level, this one has
        popup().getContentView().findViewById(R.id.chooser_base_titlebar_ensure).performClick();
        assertEquals("乙省乙市乙区", text(add, R.id.user_address_add_address));
    }

    @Test
    public void aNewChoiceReplacesTheLevelsPickAndAnAreaWithNothingBelowEndsThePicker() throws Exception {
        // Starts the area picker for a result from a plain host activity.
        Activity host = Robolectric.setupActivity(Activity.class);
        host.startActivityForResult(AddressActivity.createIntent(host, new AddressDTO(3, "0", false)), 1);
        AddressActivity provinces = next(host, AddressActivity.class);
        AddressActivity cities = choose(provinces, "省份", "浙江省");
        // Picking one city opens a county screen that is then left unused; picking another city in
        // the same screen replaces that choice.
        choose(cities, "城市", "宁波市");
        AddressActivity counties = choose(cities, "城市", "杭州市");
        // A county with nothing below returns null: no further level opens.
        assertNull(choose(counties, "区县", "上城区"));
        // Results are passed back up by hand, deepest screen first; the province screen then holds
        // all three names and the host stays open.
        returnResult(cities, counties);
        returnResult(provinces, cities);
        assertAreas(provinces, "浙江省", "杭州市", "上城区");
        assertFalse(host.isFinishing());
    }
}
