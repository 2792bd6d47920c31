/*
 * Robolectric tests for the hospital's management screens: doctors, adverts, features and brand
 * text. Each test signs in, seeds rows on the stub server through call(), launches a list activity
 * and drives its add or edit form. Results are checked twice: in the RecyclerView rows, read
 * through helpers that force a layout pass, and in the stored rows fetched back from the server.
 * Forms are launched with the Intent the list started, so the extras a list passes for editing are
 * exercised, and most checks poll with waitFor because lists reload asynchronously after each
 * action.
 */
package com.torvaren.hospital;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvaren.hospital.fragment.ad.AdListActivity;
import com.torvaren.hospital.fragment.ad.AddAdActivity;
import com.torvaren.hospital.fragment.brand.BrandActivity;
import com.torvaren.hospital.fragment.brand.EditBrandActivity;
import com.torvaren.hospital.fragment.doctor.AddDoctorActivity;
import com.torvaren.hospital.fragment.doctor.DoctorListActivity;
import com.torvaren.hospital.fragment.feature.AddFeatureActivity;
import com.torvaren.hospital.fragment.feature.FeatureListActivity;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.utils.HospitalUtils;
import com.torvaren.hospital.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Doctors, adverts, features and brand. */
public class ManageTest extends AppTest {
    @Test
    public void doctorIsAddedThroughTheFormWithItsTipsInOrderAndListed() throws Exception {
        Hospital h = signIn(4);
        DoctorListActivity list = launch(DoctorListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_doctor);
        // An empty list still has one adapter item, the empty view, and rows() reports its first
        // child's text.
        shows(rv, R.id.item_doctor_name, "暂无数据");
        AddDoctorActivity form = launch(AddDoctorActivity.class, openAdd(list, AddDoctorActivity.class));
        // Each tip shows while every later field is still empty: that is their order.
        clickAndWait(form, R.id.btn_add_doctor, "请填写姓名");
        type(form, R.id.et_doctor_name, "张三");
        clickAndWait(form, R.id.btn_add_doctor, "请上传医生头像");
        pickImage(form, R.id.img_avatar);
        // Polled because the avatar upload finishes asynchronously; the loop keeps clicking until
        // the next tip appears.
        waitFor(() -> {
            click(form, R.id.btn_add_doctor);
            return "请选择医生职称".equals(toast());
        });
        // The level dialog fills only after its data loads, so pick waits for 4 items before
        // choosing index 1.
        pick(form, R.id.txt_doctor_level, 1, 4); // 副主任医师, content "2"
        clickAndWait(form, R.id.btn_add_doctor, "请选择医生工作经验");
        // Picking index 12 of the 61 entries is what makes the stored workOfYear 12, asserted
        // below.
        pick(form, R.id.txt_doctor_work_yeay, 12, 61);
        clickAndWait(form, R.id.btn_add_doctor, "请填写擅长领域");
        type(form, R.id.et_doctor_position, "关节外科");
        clickAndWait(form, R.id.btn_add_doctor, "新增医生成功");
        assertTrue(form.isFinishing());
        // AddDoctorSuccessEvent reloads the list; the row's title comes from the type-9 levels.
        shows(rv, R.id.item_doctor_name, "张三");
        assertEquals(asList("副主任医师"), rows(rv, R.id.item_doctor_title));
        // server() joins the listed fields of stored row 0 with spaces, so one string checks
        // level, years, position and hospital name together.
        assertEquals("2 12 关节外科 仁和医院",
                server("hospitalDoctor", h, 0, "doctorLevel", "workOfYear", "position", "hospitalName"));
        // The avatar went through the shared server's upload, so its URL lies under that server's
        // file/ path.
        assertTrue(server("hospitalDoctor", h, 0, "headUrl").startsWith(server.url() + "file/"));
    }

    @Test
    public void doctorRowsAreToppedEditedInPrefilledFormAndDeleted() {
        Hospital h = signIn(4);
        // The returned id a is kept to show later that editing updates this row in place instead
        // of adding a new one.
        long a = add("hospitalDoctor", h, "'name':'甲','position':'内科','doctorLevel':3,'workOfYear':5,'headUrl':'http://127.0.0.1/a.png'");
        // Level 9 matches no title, which is why this row's title reads empty.
        add("hospitalDoctor", h, "'name':'乙','doctorLevel':9,'workOfYear':20");
        DoctorListActivity list = launch(DoctorListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_doctor);
        shows(rv, R.id.item_doctor_name, "甲", "乙");
        assertEquals(asList("主治医师", ""), rows(rv, R.id.item_doctor_title));

        tap(rv, 1, R.id.btn_top);
        waitForToast("医生置顶成功");
        shows(rv, R.id.item_doctor_name, "乙", "甲");
        // The top row is bound again, now to the doctor whose level matches no title.
        assertEquals(asList("", "主治医师"), rows(rv, R.id.item_doctor_title));

        tap(rv, 1, R.id.btn_edit);
        // The level text is polled because it is resolved from separately loaded levels, while
        // name, position and years are filled at once.
        AddDoctorActivity form = launch(AddDoctorActivity.class, nextStarted(list));
        assertEquals("甲", text(form, R.id.et_doctor_name));
        assertEquals("内科", text(form, R.id.et_doctor_position));
        assertEquals("5", text(form, R.id.txt_doctor_work_yeay));
        waitFor(() -> "主治医师".equals(text(form, R.id.txt_doctor_level)));
        type(form, R.id.et_doctor_name, "甲医生");
        clickAndWait(form, R.id.btn_add_doctor, "修改医生信息成功");
        shows(rv, R.id.item_doctor_name, "乙", "甲医生");
        // After topping, the edited doctor is stored row 1; the same id, level, years and head URL
        // as seeded show that only the name changed.
        assertEquals(a + " 3 5 http://127.0.0.1/a.png",
                server("hospitalDoctor", h, 1, "id", "doctorLevel", "workOfYear", "headUrl"));

        tap(rv, 0, R.id.btn_doctor_delete);
        waitForToast("医生删除成功");
        shows(rv, R.id.item_doctor_name, "甲医生");
        // No toast wait after this delete; shows() alone waits for the empty view.
        tap(rv, 0, R.id.btn_doctor_delete);
        shows(rv, R.id.item_doctor_name, "暂无数据");
        assertEquals(asList(), server("hospitalDoctor", h, "name"));
        // Tapping the empty view refreshes (levels, doctors), then the spinner stops.
        add("hospitalDoctor", h, "'name':'丙','doctorLevel':4");
        // Row 0 is the empty view here, and its first child is the view that starts the refresh.
        click(((ViewGroup) row(rv, 0)).getChildAt(0));
        shows(rv, R.id.item_doctor_title, "住院医师");
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.swiperLayout)).isRefreshing());
    }

    @Test
    public void doctorListStopsItsSpinnerWhenTheLevelsCannotBeLoaded() {
        signIn(4);
        // The base URL is broken after signIn but before launch, so the level request fails; any
        // toast marks that failure, after which the spinner must be off.
        System.setProperty("hospital.api", "http://127.0.0.1:1/api/");
        DoctorListActivity list = launch(DoctorListActivity.class);
        waitFor(() -> toast() != null);
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.swiperLayout)).isRefreshing());
    }

    @Test
    public void advertNeedsAPictureThenIsAddedToppedEditedAndDeleted() throws Exception {
        Hospital h = signIn(4);
        // The seeded advert has no content, which is why its ad_desc later reads empty.
        add("hospitalAdvert", h, "'title':'一','picUrl':'http://127.0.0.1/1.png'");
        AdListActivity list = launch(AdListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_ad);
        shows(rv, R.id.ad_title, "一");
        AddAdActivity form = launch(AddAdActivity.class, openAdd(list, AddAdActivity.class));
        type(form, R.id.et_add_title, "义诊");
        type(form, R.id.et_ad_content, "全天免费");
        clickAndWait(form, R.id.btn_add_ad, "请上传广告图片");
        pickImage(form, R.id.img_add);
        // img_add hides once the picked image is in place; clicking before that would still get
        // the picture tip.
        waitFor(() -> form.findViewById(R.id.img_add).getVisibility() == View.GONE);
        clickAndWait(form, R.id.btn_add_ad, "新增广告成功");
        assertTrue(form.isFinishing());
        shows(rv, R.id.ad_desc, "", "全天免费");
        // The new advert is stored row 1, after the seeded one; pic is kept to prove that editing
        // leaves the picture unchanged.
        String pic = server("hospitalAdvert", h, 1, "picUrl");
        assertTrue(pic.startsWith(server.url() + "file/"));

        tap(rv, 1, R.id.btn_top);
        waitForToast("广告置顶成功");
        shows(rv, R.id.ad_title, "义诊", "一");

        tap(rv, 0, R.id.btn_edit);
        AddAdActivity edit = launch(AddAdActivity.class, nextStarted(list));
        assertEquals("义诊", text(edit, R.id.et_add_title));
        assertEquals("全天免费", text(edit, R.id.et_ad_content));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.img_ad).getVisibility());
        type(edit, R.id.et_add_title, "春季义诊");
        clickAndWait(edit, R.id.btn_add_ad, "修改广告信息成功");
        shows(rv, R.id.ad_title, "春季义诊", "一");
        assertEquals("春季义诊 全天免费 " + pic, server("hospitalAdvert", h, 0, "title", "content", "picUrl"));

        // Row 1 is the seeded advert now that topping put the new one first.
        tap(rv, 1, R.id.btn_ad_delete);
        waitForToast("广告删除成功");
        shows(rv, R.id.ad_title, "春季义诊");
        assertEquals(asList("春季义诊"), server("hospitalAdvert", h, "title"));
    }

    @Test
    public void featureNeedsNameThenContentAndIsAddedEditedAndDeleted() {
        Hospital h = signIn(4);
        add("hospitalTech", h, "'keyWord':'眼科','valueWord':'激光'");
        FeatureListActivity list = launch(FeatureListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_feature);
        shows(rv, R.id.feature_key, "眼科");
        AddFeatureActivity form = launch(AddFeatureActivity.class, openAdd(list, AddFeatureActivity.class));
        // Content is typed first, so the name tip shows that name is checked before content;
        // content is then cleared to reach the content tip.
        type(form, R.id.et_feature_content, "夜诊");
        clickAndWait(form, R.id.btn_add_feature, "请填写医院特色名称");
        type(form, R.id.et_feature_key, "儿科");
        type(form, R.id.et_feature_content, "");
        clickAndWait(form, R.id.btn_add_feature, "请填写医院特色内容");
        type(form, R.id.et_feature_content, "夜诊");
        clickAndWait(form, R.id.btn_add_feature, "新增医院特色成功");
        assertTrue(form.isFinishing());
        shows(rv, R.id.feature_key, "眼科", "儿科");

        tap(rv, 1, R.id.btn_edit);
        form = launch(AddFeatureActivity.class, nextStarted(list));
        assertEquals("儿科", text(form, R.id.et_feature_key));
        assertEquals("夜诊", text(form, R.id.et_feature_content));
        type(form, R.id.et_feature_content, "全天门诊");
        clickAndWait(form, R.id.btn_add_feature, "修改医院特色成功");
        shows(rv, R.id.feature_value, "激光", "全天门诊");
        assertEquals(asList("激光", "全天门诊"), server("hospitalTech", h, "valueWord"));

        // Feature rows use btn_ad_delete as their delete button id.
        tap(rv, 0, R.id.btn_ad_delete);
        waitForToast("删除医院特色成功");
        shows(rv, R.id.feature_key, "儿科");
        assertEquals(asList("儿科"), server("hospitalTech", h, "keyWord"));
    }

    @Test
    public void brandShowsThePromptUntilSavedThenTheStoredText() {
        Hospital h = signIn(4);
        assertEquals("暂无任何品牌信息，请到医院中心添加品牌信息", text(launch(BrandActivity.class), R.id.txt_brand));
        EditBrandActivity edit = launch(EditBrandActivity.class);
        assertEquals("", text(edit, R.id.et_brand));
        clickAndWait(edit, R.id.btn_update_brand, "请填写品牌信息");
        type(edit, R.id.et_brand, "百年仁和，专注骨科");
        clickAndWait(edit, R.id.btn_update_brand, "更新品牌内容成功");
        assertTrue(edit.isFinishing());
        // The save is checked in three places: the locally stored hospital, the server's
        // hospital/info response and a freshly launched BrandActivity.
        assertEquals("百年仁和，专注骨科", HospitalUtils.getHospital().getBrandIntroduce());
        JsonObject info = call("GET", "hospital/info?id=" + h.getId() + "&token=" + SpUtils.getString("token"), null);
        assertEquals("百年仁和，专注骨科", info.getAsJsonObject("data").get("brandIntroduce").getAsString());
        assertEquals("百年仁和，专注骨科", text(launch(BrandActivity.class), R.id.txt_brand));
    }

    /** Clicks the title bar's right text (ACTION_RIGHT_TEXT): the Intent it started. */
    private static Intent openAdd(Activity list, Class<?> form) {
        // Child 2 of the title bar is the right-side text; checking the started component's class
        // stops the test at once if a different form would open.
        click(((ViewGroup) list.findViewById(R.id.titlebar)).getChildAt(2));
        Intent intent = nextStarted(list);
        assertEquals(form.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the list dialog until it holds count items, then picks one. */
    private static void pick(Activity a, int id, int index, int count) {
        // Each attempt opens the dialog again; a dialog built before its items loaded is dismissed
        // so the next click builds a fresh one, and the loop ends only at exactly count items.
        waitFor(() -> {
            click(a, id);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            boolean ready = shadowOf(dialog).getItems().length == count;
            if (!ready) dialog.dismiss();
            return ready;
        });
        // Clicks the item in the dialog left open by the successful attempt.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private static View row(RecyclerView list, int i) {
        // Measures and lays out at a fixed 1080x1920 so RecyclerView binds rows without a real
        // window; a position not laid out gives null.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
        return row == null ? null : row.itemView;
    }

    /**
     * Polls until the texts match exactly, in order and in count.
     */
    private static void shows(RecyclerView list, int id, String... texts) {
        waitFor(() -> rows(list, id).equals(asList(texts)));
    }

    private static void tap(RecyclerView list, int i, int id) {
        // Uses row(), so the row must be among those laid out in the 1920-pixel height.
        click(row(list, i).findViewById(id));
    }

    /** The text of view id in each row; the empty view gives its own text. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Counts adapter items, so the empty view is one row; a row lacking view id falls back to
        // its first child, and a view that is not a TextView gives null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            View t = r == null ? null : r.findViewById(id);
            if (t == null && r instanceof ViewGroup) t = ((ViewGroup) r).getChildAt(0);
            out.add(t instanceof TextView ? ((TextView) t).getText().toString() : null);
        }
        return out;
    }

    /** Stores a row for the hospital on the server (' for "). */
    private static long add(String kind, Hospital h, String fields) {
        // Every single quote becomes a double quote, so values cannot contain one; e.g.
        // "'name':'x'" becomes {"hospitalId":<id>,"name":"x"}, and the id the server assigned is
        // returned.
        String json = "{\"hospitalId\":" + h.getId() + "," + fields.replace('\'', '"') + "}";
        return call("POST", kind, json).getAsJsonObject("data").get("id").getAsLong();
    }

    private static JsonArray items(String kind, Hospital h) {
        // The hospital's stored rows of this kind: the data array of queryByHospitalId.
        return call("GET", kind + "/queryByHospitalId?hospitalId=" + h.getId(), null).getAsJsonArray("data");
    }

    /** One field of every stored row, in the server's order. */
    private static List<String> server(String kind, Hospital h, String field) {
        List<String> out = new ArrayList<>();
        // getAsString turns numeric fields into their text, e.g. doctorLevel 3 gives "3".
        for (JsonElement e : items(kind, h)) out.add(e.getAsJsonObject().get(field).getAsString());
        return out;
    }

    /** The fields of stored row i, joined with spaces. */
    private static String server(String kind, Hospital h, int i, String... fields) {
        JsonObject o = items(kind, h).get(i).getAsJsonObject();
        StringBuilder out = new StringBuilder();
        // A space goes before every field but the first, e.g. id 7 and doctorLevel 3 give "7 3".
        for (String f : fields) out.append(out.length() > 0 ? " " : "").append(o.get(f).getAsString());
        return out.toString();
    }
}
