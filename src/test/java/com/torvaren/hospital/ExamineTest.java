/*
 * Tests the certification flow and the hospital info screen against the server, starting each case
 * from a hospital that signIn has brought to a given status. shown reports which of the four
 * panels is visible and the step view's selected step. That is how the tests tell the form,
 * pending, refused and approved states apart. The form test fills fields one at a time in the
 * order the submit tips demand, answering the image pickers, the region dialogs and the map picker
 * by hand. It then checks what the server stored. Private fields of the activity and views are
 * read by reflection to see upload results.
 */
package com.torvaren.hospital;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torvaren.hospital.event.StartExamineSuccessEvent;
import com.torvaren.hospital.fragment.HospitalInfoActivity;
import com.torvaren.hospital.fragment.examine.ExamineActivity;
import com.torvaren.hospital.map.SelectActivity;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.utils.HospitalUtils;
import com.torvaren.hospital.utils.LoginUtils;
import com.torvaren.hospital.utils.SpUtils;
import com.torvaren.hospital.view.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** Certification (ExamineActivity) and hospital info (HospitalInfoActivity). */
public class ExamineTest extends AppTest {
    /**
     * Counts StartExamineSuccessEvent posts while this test object is registered on the default
     * EventBus.
     */
    private int examineEvents;

    @Subscribe
    public void onExamine(StartExamineSuccessEvent event) {
        examineEvents++;
    }

    @Test
    public void newHospitalFillsTheFormInTheOrderOfTheTipsAndSubmitsForReview() {
        signIn(1);
        ExamineActivity a = launch(ExamineActivity.class, fromCentre(R.id.item_examine));
        waitFor(() -> shown(a).equals("sv_complete_info 1"));
        // Registered only once the form shows, so only events from this submit count. AppTest's
        // reset of the default bus drops the registration before the next test.
        EventBus.getDefault().register(this);
        // The head a new hospital gets from the server counts as not uploaded.
        submitTip(a, "请上传医院头像");
        String head = upload(a, R.id.img_avatar, "avatar");
        submitTip(a, "请填写医院名称");
        type(a, R.id.et_hospital_name, "康宁医院");
        submitTip(a, "请选择医院地址");
        // Picks by list index: province 3, city 1, district 2, which gives the region checked
        // next.
        pickRegion(a, 3, 1, 2);
        assertEquals("广东省 深圳市 南山区", text(a, R.id.city_picker));
        submitTip(a, "请填写医院详细地址");
        type(a, R.id.et_address_detail, "科技园路8号");
        submitTip(a, "请选择医院精确地址");
        // Granted first, so the location tap opens the map picker instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        click(a, R.id.txt_precise_address);
        Intent map = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectActivity select = launch(SelectActivity.class, map);
        type(select, R.id.et_longitude, "113.93");
        type(select, R.id.et_latitude, "22.53");
        click(select, R.id.btn_confirm);
        assertTrue(select.isFinishing());
        // The picker's result is handed to the form by hand, since Robolectric does not pass
        // results between activities.
        shadowOf(a).receiveResult(map, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("选择具体位置成功", toast());
        submitTip(a, "请填写医院标签");
        type(a, R.id.et_hospital_tag, "儿科");
        submitTip(a, "请上传医疗机构职业许可证");
        String permission = upload(a, R.id.img_permission_add, "permission");
        submitTip(a, "请上传工商营业执照");
        String licence = upload(a, R.id.img_license_add, "license");

        click(a, R.id.btn_complete_info);
        // Success moves to the pending panel at step 2 and posts exactly one event.
        waitFor(() -> shown(a).equals("ll_ing 2"));
        assertEquals(1, examineEvents);
        assertEquals("康宁医院", HospitalUtils.getHospitalName());
        assertEquals(head, HospitalUtils.getHospital().getHeadUrl());
        JsonObject h = onServer();
        assertEquals(2, h.get("status").getAsInt());
        // One joined string checks the whole stored profile, including the region ids for the
        // picked region.
        assertEquals("康宁医院|儿科|440000|440300|440305|科技园路8号|113.93|22.53", h.get("name").getAsString() + "|"
                + h.get("keyWord").getAsString() + "|" + h.get("provinceId") + "|" + h.get("cityId") + "|"
                + h.get("districtId") + "|" + h.get("address").getAsString() + "|"
                + h.get("longitude").getAsString() + "|" + h.get("latitude").getAsString());
        // The stored image URLs must be exactly the three the uploads returned, in slot order.
        assertEquals(head + permission + licence, h.get("headUrl").getAsString()
                + h.get("permission").getAsString() + h.get("licence").getAsString());
    }

    @Test
    public void anUploadFillsTheSlotItWasPickedForThoughAnotherPickerOpenedMeanwhile() {
        signIn(1);
        ExamineActivity a = launch(ExamineActivity.class);
        waitFor(() -> shown(a).equals("sv_complete_info 1"));
        // The avatar pick is answered and its upload starts; the licence picker then opens before
        // the reply arrives.
        pickImage(a, R.id.img_avatar);
        click(a, R.id.img_license_add);
        // The reply must land in avatar, and license must stay null, even though the licence
        // picker was opened last.
        waitFor(() -> String.valueOf(field(a, "avatar")).startsWith(server.url() + "file/"));
        assertNull(field(a, "license"));
    }

    @Test
    public void panelFollowsTheStatusAndTheRepeatButtonsBringBackTheFilledForm() {
        signIn(2);
        ExamineActivity ing = launch(ExamineActivity.class);
        waitFor(() -> shown(ing).equals("ll_ing 2"));

        // Each signIn makes a new hospital and replaces the stored session, so the next screen
        // loads that hospital.
        signIn(4);
        ExamineActivity ed = launch(ExamineActivity.class);
        waitFor(() -> shown(ed).equals("ll_ed 3"));
        click(ed, R.id.btn_repeat_examine_ed);
        // Repeat returns to the form, at step 1, without a server round trip.
        assertEquals("sv_complete_info 1", shown(ed));
        // An approved hospital cannot start another review: the server's refusal is the tip.
        click(ed, R.id.btn_complete_info);
        waitForToast("当前状态不能提交审核");
        assertEquals("sv_complete_info 1", shown(ed));
        // The refused submit leaves the server status at 4.
        assertEquals(4, onServer().get("status").getAsInt());

        signIn(3);
        ExamineActivity error = launch(ExamineActivity.class);
        waitFor(() -> shown(error).equals("ll_error 3"));
        assertEquals("资料不全", text(error, R.id.txt_reason));
        click(error, R.id.btn_repeat_examine_error);
        assertEquals("sv_complete_info 1", shown(error));
        // The form is filled from the loaded hospital, including the region and a position already
        // chosen.
        assertEquals("仁和医院|北京市 北京市 东城区 |东长安街1号|骨科|已选择具体位置(点击重新选择)",
                text(error, R.id.et_hospital_name) + "|" + text(error, R.id.city_picker) + "|"
                        + text(error, R.id.et_address_detail) + "|" + text(error, R.id.et_hospital_tag) + "|"
                        + text(error, R.id.txt_precise_address));
        // The refused hospital resubmits its loaded values as they are.
        click(error, R.id.btn_complete_info);
        waitFor(() -> shown(error).equals("ll_ing 2"));
        assertEquals(2, onServer().get("status").getAsInt());
    }

    @Test
    public void preciseLocationNeedsThePermissionAndTwoNumbers() {
        // A saved head URL gets past the avatar tip, so the location tip can be reached later.
        call("PUT", "hospital", "{\"id\":" + signIn(1).getId() + ",\"headUrl\":\"http://127.0.0.1/h.png\"}");
        ExamineActivity a = launch(ExamineActivity.class);
        waitFor(() -> shown(a).equals("sv_complete_info 1"));
        String unset = text(a, R.id.txt_precise_address);
        // Not granted: the system is asked; a refusal leaves the map picker closed.
        click(a, R.id.txt_precise_address);
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        // Without the permission, the tap starts the system permission request, which Robolectric
        // records as an activity for result.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.intent.getAction());
        // Answers the request as denied for both permissions.
        a.onRequestPermissionsResult(ask.requestCode, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // No map picker was started after the refusal.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        click(a, R.id.txt_precise_address);
        Intent map = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectActivity.class.getName(), map.getComponent().getClassName());
        SelectActivity select = launch(SelectActivity.class, map);
        type(select, R.id.et_longitude, "113.93");
        click(select, R.id.btn_confirm);
        // Only the longitude is filled, so the picker shows the tip and stays open.
        assertEquals("请填写经度和纬度", toast());
        assertFalse(select.isFinishing());
        // Backing out of the picker keeps the location unset.
        shadowOf(a).receiveResult(map, Activity.RESULT_CANCELED, null);
        assertEquals(unset, text(a, R.id.txt_precise_address));
        type(a, R.id.et_hospital_name, "康宁医院");
        pickRegion(a, 0, 0, 1);
        assertEquals("北京市 北京市 西城区", text(a, R.id.city_picker));
        type(a, R.id.et_address_detail, "西单1号");
        // Name, region and address all pass, so the missing location is the tip reached.
        submitTip(a, "请选择医院精确地址");
    }

    @Test
    public void approvedHospitalReadsItsInfoFromTheCentreTab() {
        signIn(4);
        HospitalInfoActivity a = launch(HospitalInfoActivity.class, fromCentre(R.id.item_hospital));
        // The fields joined in order are name, tag, address, status label and location label.
        assertEquals("仁和医院|骨科|北京市 北京市 东城区 东长安街1号|认证成功|已定位", info(a));
    }

    @Test
    public void infoShowsEachStatusLabelAndWhetherTheHospitalIsLocated() {
        signIn(2);
        assertEquals("仁和医院|骨科|北京市 北京市 东城区 东长安街1号|提交认证|已定位", info(launch(HospitalInfoActivity.class)));
        signIn(3);
        assertEquals("认证失败", text(launch(HospitalInfoActivity.class), R.id.txt_hospital_status));
        // A hospital that saved its region and address but no coordinates yet.
        Hospital h = signIn(1);
        // Saves the region, address and tag but no coordinates, then stores the hospital again
        // from the server so the screen reads the new values.
        call("PUT", "hospital", "{\"id\":" + h.getId() + ",\"provinceId\":310000,\"cityId\":310100,"
                + "\"districtId\":310115,\"address\":\"世纪大道1号\",\"keyWord\":\"眼科\"}");
        SpUtils.putObj("hospital", new com.google.gson.Gson().fromJson(onServer(), Hospital.class));
        // With no name saved, the name line shows the completion prompt.
        assertEquals("请先完善医院认证信息|眼科|上海市 上海市 浦东新区 世纪大道1号|未认证|未定位",
                info(launch(HospitalInfoActivity.class)));
    }

    // ---------------------------------------------------------------- helpers

    /** The Intent that a centre-tab menu row starts, once the main screen has refreshed the token and hospital. */
    private static Intent fromCentre(int item) {
        // Waits for the home tab's hospital name, so the refresh is done before the centre tab is
        // used.
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> !text(main, R.id.txt_hospital_name).isEmpty());
        click(((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(1));
        click(main.findViewById(item));
        return nextStarted(main);
    }

    /** The visible panel(s) among the four and the selected step. */
    private static String shown(Activity a) {
        StringBuilder s = new StringBuilder();
        // The four panels are checked in a fixed order; if more than one is visible, their names
        // are joined.
        for (int id : new int[]{R.id.sv_complete_info, R.id.ll_ing, R.id.ll_error, R.id.ll_ed}) {
            if (a.findViewById(id).isShown()) {
                s.append(a.getResources().getResourceEntryName(id));
            }
        }
        // Appends the step view's selected field, read by reflection, giving for example "ll_ing
        // 2".
        return s + " " + field(a.findViewById(R.id.step_view), "selected");
    }

    private static void submitTip(Activity a, String tip) {
        clickAndWait(a, R.id.btn_complete_info, tip);
    }

    /** Taps an image slot, answers the picker with a real PNG, waits for the upload's URL in the slot. */
    private static String upload(ExamineActivity a, int slot, String field) {
        pickImage(a, slot);
        // Waits until the slot's field holds a URL under the server's file area.
        waitFor(() -> String.valueOf(field(a, field)).startsWith(server.url() + "file/"));
        return (String) field(a, field);
    }

    /** Taps the region and picks province, city and district by their places in the lists. */
    private static void pickRegion(Activity a, int... items) {
        click(a, R.id.city_picker);
        // Holds the last dialog handled, so each round waits for a new dialog to show, since the
        // next list opens after the previous pick.
        AlertDialog[] last = {null};
        for (int item : items) {
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != last[0]
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            last[0] = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(last[0]).clickOnItem(item);
        }
    }

    private static String info(Activity a) {
        return text(a, R.id.txt_hospital_name) + "|" + text(a, R.id.txt_hospital_tag) + "|"
                + text(a, R.id.txt_hospital_address) + "|" + text(a, R.id.txt_hospital_status) + "|"
                + text(a, R.id.txt_hospital_location);
    }

    private static JsonObject onServer() {
        JsonObject reply = call("GET", "hospital/info?id=" + HospitalUtils.getHospitalId()
                + "&token=" + LoginUtils.getToken(), null);
        // Fails with the whole reply as the message when the server returns no data.
        assertNotNull(reply.toString(), reply.get("data"));
        return reply.getAsJsonObject("data");
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not at its superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
