/*
 * Tests the profile area against the test server: the personal centre, the profile screen,
 * single-line editing, sex choice, avatar photos via camera or album and crop, and identity
 * certification. Static helpers here (photo, Media, mediaStore, answer, shownWidth, edit, width)
 * also serve OtherScreensTest. answer stands in for the camera, album and crop apps: it takes the
 * last intent started for a result, writes a JPEG wherever EXTRA_OUTPUT points and delivers
 * RESULT_OK, so mediaStore must be registered first on screens that resolve files through the
 * media store. Server state is read back through common/UserInfos and, for certification, from the
 * server's private map.
 */
package com.talrolio.shipper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.talrolio.shipper.common.activity.BrowserActivity;
import com.talrolio.shipper.common.activity.HomeActivity;
import com.talrolio.shipper.common.listener.SelectPictureListener;
import com.talrolio.shipper.common.listener.TakePictureListener;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.common.utils.ValidateUtils;
import com.talrolio.shipper.user.activity.ChangePasswdActivity;
import com.talrolio.shipper.user.activity.MyAddressActivity;
import com.talrolio.shipper.user.activity.MyCertificationActivity;
import com.talrolio.shipper.user.activity.MyCertificationProfileActivity;
import com.talrolio.shipper.user.activity.MyOrderActivity;
import com.talrolio.shipper.user.activity.MyProfileActivity;
import com.talrolio.shipper.user.activity.MySexActivity;
import com.talrolio.shipper.user.activity.RecommendFriendsActivity;
import com.talrolio.shipper.user.activity.SingleLineEditActivity;
import com.talrolio.shipper.user.activity.UserSettingActivity;
import com.talrolio.shipper.user.entity.UserPararmType;
import com.talrolio.shipper.user.eventbus.IdentifyPathEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ShipperTestBase {

    /**
     * The password hash every sign-in in both test classes sends.
     */
    static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";

    /** a real square JPEG, written to the file when one is given */
    static byte[] photo(int size, File file) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank ARGB bitmap compressed as JPEG at quality 90; it decodes back to size pixels
        // square, which is what the width assertions compare against.
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        // With a null file only the bytes are returned, e.g. for the Base64 avatar upload in the
        // personal-centre test.
        if (file != null) {
            Files.write(file.toPath(), out.toByteArray());
        }
        return out.toByteArray();
    }

    /**
     * The device's media store: Android asks it to scan the file a camera is to write, and the
     * album asks it for a picked photo's file (named by the last part of its address).
     */
    public static class Media extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the method name: any call returns a Bundle whose EXTRA_STREAM is a file Uri for
         * the path in arg.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        /**
         * Ignores selection and order and returns one row whose single value is the app-files path
         * named by the Uri's last segment, e.g. …/media/picked.jpg → filesDir/picked.jpg;
         * MatrixCursor requires the row length to match, so callers must ask for exactly one
         * column.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{new File(getContext().getFilesDir(), uri.getLastPathSegment()).getPath()});
            return cursor;
        }

        /**
         * The remaining provider operations do nothing: no type, no inserted Uri, zero rows
         * changed.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    static void mediaStore() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** Answers the camera, album or crop screen the screen started last, as that app does. */
    static Intent answer(Activity screen, int requestCode, int size, Intent data) throws Exception {
        IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Checking the request code makes a wrong launch order fail here instead of in a later
        // assertion.
        assertEquals(requestCode, asked.requestCode);
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Camera and crop requests name their destination in EXTRA_OUTPUT, so a photo of size is
        // written there; album requests have none and rely on data alone.
        if (output != null) {
            photo(size, new File(output.getPath()));
        }
        // Always RESULT_OK; tests send cancels with receiveResult directly.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, data);
        // The asked intent is returned so callers can check crop parameters such as outputX or its
        // input Uri.
        return asked.intent;
    }

    /** the width of the picture a view shows (the personal centre draws it round) */
    static float shownWidth(ImageView view) throws Exception {
        Drawable shown = view.getDrawable();
        // A plain BitmapDrawable gives its bitmap width; any other non-null drawable is read as a
        // RoundedDrawable through its private mBitmapRect.
        if (shown instanceof BitmapDrawable) {
            return ((BitmapDrawable) shown).getBitmap().getWidth();
        }
        Field rect = RoundedBitmapDisplayer.RoundedDrawable.class.getDeclaredField("mBitmapRect");
        rect.setAccessible(true);
        // Null gives 0, so a waitFor keeps polling until the image has loaded.
        return shown == null ? 0 : ((RectF) rect.get(shown)).width();
    }

    JsonObject user(String token) throws Exception {
        // Fetches the user's record from the server and returns its resultData object.
        return call("common/UserInfos", token, json()).getAsJsonObject("resultData");
    }

    @Test
    public void personalCentreShowsTheServersUserAndOpensEachRow() throws Exception {
        String token = signIn("13800000001", MD5);
        // Seeds the server before the home screen opens: paramType 1 sets the name and imageType
        // "1" a 90-px avatar, so the centre must load both.
        call("common/UpdateUserInfos", token, json("paramType", 1, "param", "张三"));
        call("common/UploadImage", token, json("imageType", "1", "image", Base64.encodeToString(photo(90, null), Base64.DEFAULT)));
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ImageView avatar = (ImageView) home.findViewById(R.id.user_personal_center_avatar);
        // Name and avatar arrive asynchronously; 90 matches the seeded photo.
        waitFor(() -> text(home, R.id.user_personal_center_name).equals("张三") && shownWidth(avatar) == 90);
        assertEquals("13800000001", text(home, R.id.user_personal_center_phone));

        // Each row pairs a click id with its target: an activity class for native screens, or a
        // page-name suffix that must end the BrowserActivity's WEB_URL.
        Object[][] rows = {{R.id.user_certification_myorder, MyOrderActivity.class},
                {R.id.user_center_relativelayout, MyProfileActivity.class}, {R.id.user_address_relativelayout, MyAddressActivity.class},
                {R.id.user_recommend_friends_relativelayout, RecommendFriendsActivity.class},
                {R.id.user_advise_relativelayout, "feedBack.html"}, {R.id.user_about_relativelayout, "asProduct.html"},
                {R.id.user_settings_relativelayout, UserSettingActivity.class}};
        for (Object[] row : rows) {
            click(home, (Integer) row[0]);
            Intent started = shadowOf(home).getNextStartedActivity();
            if (row[1] instanceof String) {
                assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
                assertTrue(started.getStringExtra(BrowserActivity.WEB_URL).endsWith((String) row[1]));
            } else {
                assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void profileShowsTheServersInfoAndSavesNameSexAndAvatar() throws Exception {
        final String token = signIn("13800000002", MD5);
        mediaStore();
        call("common/UpdateUserInfos", token, json("paramType", 1, "param", "张三"));
        // paramType 5 is the job, as the job row showing "司机" confirms.
        call("common/UpdateUserInfos", token, json("paramType", 5, "param", "司机"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.user_center_relativelayout);
        final MyProfileActivity profile = next(home, MyProfileActivity.class);
        // The profile and the home centre both have to show the server's name.
        waitFor(() -> text(profile, R.id.user_show_name).equals("张三") && text(home, R.id.user_personal_center_name).equals("张三"));
        assertEquals("13800000002", text(profile, R.id.user_show_phonenumber));
        // An age never set shows the placeholder text.
        assertEquals("未设置", text(profile, R.id.user_show_age));
        assertEquals("司机", text(profile, R.id.user_show_job));

        click(profile, R.id.user_name_relativelayout);
        SingleLineEditActivity edit = next(profile, SingleLineEditActivity.class);
        EditText field = (EditText) edit.findViewById(R.id.user_enter_info_x);
        assertEquals("张三", field.getText().toString());
        field.setText("李四");
        // Saving updates the server, the profile and the centre, and finishes the edit screen.
        click(edit, R.id.user_profile_save);
        waitFor(() -> text(profile, R.id.user_show_name).equals("李四"));
        assertTrue(edit.isFinishing());
        assertEquals("李四", user(token).get("userName").getAsString());
        assertEquals("李四", text(home, R.id.user_personal_center_name));

        click(profile, R.id.user_sex_relativelayout);
        IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        // The sex screen is built from the intent the profile started for a result, and its result
        // is delivered back by hand below.
        MySexActivity sex = Robolectric.buildActivity(MySexActivity.class, asked.intent).setup().get();
        // Saving without a choice shows a toast and keeps the screen open.
        click(sex, R.id.user_sex_save);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertFalse(sex.isFinishing());
        click(sex, R.id.user_choose_woman);
        // A token the server does not accept makes the save fail with a login toast; the result
        // stays RESULT_CANCELED and the screen stays open until the real token is restored.
        PrefUtils.getInstance(sex).setToken("expired");
        click(sex, R.id.user_sex_save);
        waitForToast("请先登录");
        assertFalse(sex.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sex).getResultCode());
        PrefUtils.getInstance(sex).setToken(token);
        click(sex, R.id.user_sex_save);
        waitFor(sex::isFinishing);
        shadowOf(profile).receiveResult(asked.intent, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", text(profile, R.id.user_show_sex));
        // The woman choice is stored on the server as "1".
        waitFor(() -> user(token).get("sex").getAsString().equals("1"));

        click(profile, R.id.user_imageview_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_picture).performClick();
        // The camera writes 40 px, then the crop (2003) writes 100 px; both views showing 100
        // proves the cropped file, not the camera shot, is uploaded and displayed.
        answer(profile, TakePictureListener.REQUEST_CODE, 40, null);
        answer(profile, 2003, 100, new Intent());
        final ImageView shown = (ImageView) profile.findViewById(R.id.user_imageview_icon);
        final ImageView centre = (ImageView) home.findViewById(R.id.user_personal_center_avatar);
        waitFor(() -> shownWidth(shown) == 100 && shownWidth(centre) == 100);
        // The server's URL for the uploaded image ends with its stored image path.
        assertTrue(user(token).get("userImage").getAsString().endsWith("/api/images/1.jpg"));

        click(profile, R.id.user_changepwd_relativelayout);
        next(profile, ChangePasswdActivity.class);
    }

    /** Opens the edit screen as the profile does, for the given type. */
    static SingleLineEditActivity edit(int type, String content) {
        // The title passed is "修改", yet the bar shows the type's own label, so the screen chooses
        // its title from the type.
        return Robolectric.buildActivity(SingleLineEditActivity.class,
                SingleLineEditActivity.createIntent(RuntimeEnvironment.getApplication(), type, "修改", content)).setup().get();
    }

    @Test
    public void editScreenRefusesAnEmptyNameAndSavesAgeAndJobByType() throws Exception {
        final String token = signIn("13800000003", MD5);
        SingleLineEditActivity name = edit(UserPararmType.NAME, "");
        assertEquals("姓名", text(name, R.id.base_titlebar_text));
        // An empty name is refused with a toast and the screen stays.
        click(name, R.id.user_profile_save);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        final SingleLineEditActivity age = edit(UserPararmType.AGE, "未设置");
        EditText field = (EditText) age.findViewById(R.id.user_enter_info_x);
        // The age field accepts numbers only, and cancel clears the placeholder content.
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        click(age, R.id.user_profile_cancel);
        assertEquals("", field.getText().toString());
        field.setText("0");
        click(age, R.id.user_profile_save);
        // After "0" is saved and its dialog closes, the screen is still open: 0 is not accepted as
        // an age.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(age.isFinishing());
        field.setText("345");
        // The field keeps at most two characters: "345" becomes "34".
        assertEquals("34", field.getText().toString());
        click(age, R.id.user_profile_save);
        waitFor(age::isFinishing);
        assertEquals("34", user(token).get("age").getAsString());

        final SingleLineEditActivity job = edit(UserPararmType.JOB, "");
        ((EditText) job.findViewById(R.id.user_enter_info_x)).setText("司机");
        click(job, R.id.user_profile_save);
        waitFor(job::isFinishing);
        assertEquals("司机", user(token).get("profession").getAsString());
        PrefUtils prefs = PrefUtils.getInstance(age);
        // Accepted age and job are also stored locally in PrefUtils: "34" + "司机".
        assertEquals("34司机", prefs.getAge() + prefs.getJob());
    }

    @Test
    public void photosGoFromAlbumOrCameraThroughTheCropAndOnlyAPickOrACropWithDataGoesOn() throws Exception {
        final String token = signIn("13800000004", MD5);
        mediaStore();
        final MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        click(profile, R.id.user_imageview_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_picture).performClick();
        IntentForResult album = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(SelectPictureListener.REQUEST_CODE, album.requestCode);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // A cancelled album pick starts no crop.
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(profile).getNextStartedActivityForResult());
        click(profile, R.id.user_imageview_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_picture).performClick();
        // A cancelled camera shot starts no crop either.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(profile).getNextStartedActivityForResult());
        click(profile, R.id.user_imageview_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_picture).performClick();
        answer(profile, TakePictureListener.REQUEST_CODE, 40, null);
        // A camera shot whose crop is cancelled must not start the upload, which would show a
        // ProgressDialog.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog); // no upload started
        }

        click(profile, R.id.user_imageview_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_picture).performClick();
        // The picked photo lives in app files, where Media.query would look it up by name.
        Uri picked = Uri.fromFile(new File(profile.getFilesDir(), "picked.jpg"));
        photo(50, new File(picked.getPath()));
        answer(profile, SelectPictureListener.REQUEST_CODE, 0, new Intent().setData(picked));
        // The crop's input is the picked Uri, and its 70-px output is what the profile then shows.
        assertEquals(picked, answer(profile, 2003, 70, null).getData());
        final ImageView shown = (ImageView) profile.findViewById(R.id.user_imageview_icon);
        waitFor(() -> shownWidth(shown) == 70);
        assertFalse(user(token).get("userImage").getAsString().isEmpty());

        MyCertificationProfileActivity back = Robolectric.buildActivity(MyCertificationProfileActivity.class,
                MyCertificationProfileActivity.createIntent(profile, false)).setup().get();
        assertEquals("上传身份证反面照", text(back, R.id.user_update_message));
        click(back, R.id.user_update_info_photograph);
        // Cancelling the camera here starts no crop.
        shadowOf(back).receiveResult(shadowOf(back).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(back).getNextStartedActivityForResult());
        click(back, R.id.user_update_info_photograph);
        answer(back, 2001, 40, null);
        // The crop asks for 800 px output; with null data the screen does not finish, unlike the
        // certification test, where an empty Intent does.
        assertEquals(800, answer(back, 2003, 80, null).getIntExtra("outputX", 0));
        assertFalse(back.isFinishing());
    }

    /** the certification the server holds for the user: name, number, back photo, front photo */
    String[] certification(int userId) throws Exception {
        // The map is private to the server, so it is read reflectively; get returns null when the
        // user has no certification.
        Field held = server.getClass().getDeclaredField("certifications");
        held.setAccessible(true);
        return ((Map<Integer, String[]>) held.get(server)).get(userId);
    }

    static int width(String base64) {
        // Decodes the Base64 JPEG and returns its width, which tells the test photos apart by
        // size.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth();
    }

    @Test
    public void certificationSendsTheNameNumberAndBothPhotos() throws Exception {
        signIn("13800000005", MD5);
        mediaStore();
        MyCertificationActivity screen = Robolectric.buildActivity(MyCertificationActivity.class,
                MyCertificationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) screen.findViewById(R.id.user_my_certification_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.user_certification_enter_number)).setText("11010519491231002X");
        // The first slot's 80-px photo ends up as the front (held[3]) and the second's 60-px photo
        // as the back (held[2]).
        int[][] photos = {{R.id.user_certification_take_one, 80}, {R.id.user_certification_take_two, 60}};
        for (int[] slot : photos) {
            click(screen, slot[0]);
            MyCertificationProfileActivity photo = next(screen, MyCertificationProfileActivity.class);
            click(photo, R.id.user_update_info_photograph);
            answer(photo, 2001, 40, null);
            answer(photo, 2003, slot[1], new Intent());
            assertTrue(photo.isFinishing());
        }
        click(screen, R.id.user_ensure);
        waitForToast("认证信息提交成功");
        // Reads the entry for user id 1, the user this test signed in.
        String[] held = certification(1);
        assertEquals("张三 11010519491231002X", held[0] + " " + held[1]);
        assertEquals(60, width(held[2]));
        assertEquals(80, width(held[3]));
    }

    @Test
    public void certificationChecksNameNumberFrontAndBackInThatOrder() throws Exception {
        signIn("13800000006", MD5);
        MyCertificationActivity screen = Robolectric.buildActivity(MyCertificationActivity.class,
                MyCertificationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        String path = new File(screen.getFilesDir(), "id.jpg").getPath();
        photo(50, new File(path));
        // Each step fills the field the previous click complained about; the 18-digit number
        // ending in 1 still fails, while the one ending in a lower-case x passes.
        Runnable[] fill = {
                () -> ((EditText) screen.findViewById(R.id.user_my_certification_name)).setText("张三"),
                () -> ((EditText) screen.findViewById(R.id.user_certification_enter_number)).setText("110105194912310021"),
                () -> ((EditText) screen.findViewById(R.id.user_certification_enter_number)).setText("11010519491231002x"),
                () -> EventBus.getDefault().post(new IdentifyPathEvent(path, IdentifyPathEvent.TYPE_ZHENG)),
                () -> EventBus.getDefault().post(new IdentifyPathEvent(path, IdentifyPathEvent.TYPE_FANG))};
        // Expected toasts per click, in order: name, number twice, front photo, back photo.
        String[] says = {"请输入真实姓名", "请输入正确的身份证号码", "请输入正确的身份证号码", "请上传身份证正面照", "请上传身份证反面照"};
        for (int i = 0; i < says.length; i++) {
            click(screen, R.id.user_ensure);
            assertEquals(says[i], ShadowToast.getTextOfLatestToast());
            fill[i].run();
        }
        // Null, 17 characters, X not in the last place and a leading letter are all rejected.
        for (String wrong : new String[]{null, "11010519491231002", "1101051949123100X2", "A1010519491231002X"}) {
            assertFalse(ValidateUtils.isIdCard(wrong));
        }
    }
}
