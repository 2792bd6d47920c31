/*
 * Robolectric tests for MainActivity's two bottom-bar tabs. Each test either stays signed out or
 * calls signIn with a number, launches MainActivity, then drives views by id and checks texts,
 * visibilities and the activity started next. The home tab is checked for its hospital header, the
 * adverts posted to the stub server, the carousel list inside IndexFragment and the token refresh.
 * The centre tab is checked for its menu items and for the EventBus events that change the shown
 * name. Several tests click on the same MainActivity before and after signIn, so each result
 * reflects the state at the moment of the click, not at launch.
 */
package com.torvaren.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvaren.hospital.event.ChangeHospitalNameSuccessEvent;
import com.torvaren.hospital.event.StartExamineSuccessEvent;
import com.torvaren.hospital.fragment.HospitalInfoActivity;
import com.torvaren.hospital.fragment.IndexFragment;
import com.torvaren.hospital.fragment.MainFragment;
import com.torvaren.hospital.fragment.SettingActivity;
import com.torvaren.hospital.fragment.ad.AdListActivity;
import com.torvaren.hospital.fragment.brand.BrandActivity;
import com.torvaren.hospital.fragment.brand.EditBrandActivity;
import com.torvaren.hospital.fragment.doctor.DoctorListActivity;
import com.torvaren.hospital.fragment.examine.ExamineActivity;
import com.torvaren.hospital.fragment.feature.FeatureListActivity;
import com.torvaren.hospital.fragment.hospital.LoginActivity;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.utils.HospitalUtils;
import com.torvaren.hospital.utils.SpUtils;
import com.torvaren.hospital.view.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/** The home tab and the centre tab. */
public class HomeTest extends AppTest {

    /**
     * Launches MainActivity and clicks the bottom bar's second child, the one LaunchTest shows
     * reveals CenterFragment; callers get the activity already on that tab.
     */
    private static MainActivity mainOnCenterTab() {
        MainActivity main = launch(MainActivity.class);
        click(((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(1));
        return main;
    }

    @Test
    public void homeTabRefreshesTheTokenThenShowsTheHospitalAdvertsAndCarousel() throws Exception {
        Hospital hospital = signIn(4);
        // Posts exactly one advert for this hospital before launch, which is why the adapter count
        // below is 1.
        call("POST", "hospitalAdvert", "{\"hospitalId\":" + hospital.getId()
                + ",\"title\":\"春季义诊\",\"content\":\"免费体检\",\"picUrl\":\"http://127.0.0.1/ad.png\"}");
        // Read before launch: the home tab replaces the stored token, and the last assertNotEquals
        // compares against this value.
        String oldToken = SpUtils.getString("token");
        MainActivity main = launch(MainActivity.class);
        RecyclerView ads = main.findViewById(R.id.recycler_ad);
        // The advert row only exists after its data loads and binds, so waiting for ad_title keeps
        // the text assertions below from racing the network.
        waitFor(() -> main.findViewById(R.id.ad_title) != null);

        assertEquals("仁和医院", text(main, R.id.txt_hospital_name));
        assertEquals("骨科", text(main, R.id.txt_hospital_tag));
        assertEquals("春季义诊", text(main, R.id.ad_title));
        assertEquals(1, ads.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sl_index).getVisibility());
        assertNotEquals(oldToken, SpUtils.getString("token"));
        // carousels is private, so it is read by reflection; IndexFragment is looked up by its
        // class name as tag in MainFragment's child fragment manager.
        Field carousels = IndexFragment.class.getDeclaredField("carousels");
        carousels.setAccessible(true);
        IndexFragment index = (IndexFragment) main.findFragment(MainFragment.class).getChildFragmentManager()
                .findFragmentByTag(IndexFragment.class.getName());
        // Polled because the list fills asynchronously; Field.get's checked exception is rethrown
        // unchecked because the lambda cannot declare it.
        waitFor(() -> {
            try {
                return ((List<?>) carousels.get(index)).size() == 2;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void homeTabShowsTheCertificationPromptUntilCertified() {
        // Signed out: the certification prompt replaces the index content, and its button leads to
        // login.
        MainActivity loggedOut = launch(MainActivity.class);
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.ll_examine_index).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.sl_index).getVisibility());
        click(loggedOut, R.id.btn_examine_index);
        assertStarted(loggedOut, LoginActivity.class);

        // After signIn(2) the prompt still shows, but its button now opens ExamineActivity;
        // waiting for the hospital name makes sure the signed-in data has loaded before visibility
        // is checked.
        signIn(2);
        MainActivity examining = launch(MainActivity.class);
        waitFor(() -> "仁和医院".equals(text(examining, R.id.txt_hospital_name)));
        assertEquals(View.VISIBLE, examining.findViewById(R.id.ll_examine_index).getVisibility());
        assertEquals(View.GONE, examining.findViewById(R.id.sl_index).getVisibility());
        click(examining, R.id.btn_examine_index);
        assertStarted(examining, ExamineActivity.class);
    }

    @Test
    public void expiredTokenSendsTheUserToLogin() {
        signIn(4);
        // A token the server rejects makes the launch-time refresh fail, after which the app must
        // toast, open login and clear isLogin.
        SpUtils.putString("token", "expired");
        MainActivity main = launch(MainActivity.class);
        waitForToast("登录时间超时，请重新登录");
        assertStarted(main, LoginActivity.class);
        assertFalse(SpUtils.getBoolean("isLogin", false));
    }

    @Test
    public void panelButtonsCheckLoginThenCertification() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_hospital_panel_doctors);
        assertStarted(main, LoginActivity.class);
        signIn(3);
        click(main, R.id.btn_hospital_panel_feature);
        assertStarted(main, ExamineActivity.class);
        signIn(4);
        click(main, R.id.btn_hospital_panel_doctors);
        assertStarted(main, DoctorListActivity.class);
        click(main, R.id.btn_hospital_panel_feature);
        assertStarted(main, FeatureListActivity.class);
        click(main, R.id.btn_hospital_panel_brand);
        assertStarted(main, BrandActivity.class);
    }

    @Test
    public void centerTabShowsTheStoredHospitalAndOpensEveryMenuScreen() {
        Hospital hospital = signIn(4);
        MainActivity main = mainOnCenterTab();
        assertEquals("仁和医院", text(main, R.id.txt_user_name));
        assertEquals(hospital.getPhone(), text(main, R.id.txt_phone));

        // items and screens are parallel arrays: clicking items[i] must start screens[i], so
        // reordering one means reordering the other.
        int[] items = {R.id.item_examine, R.id.item_hospital, R.id.item_doctor, R.id.item_ad, R.id.item_feature,
                R.id.item_brand, R.id.btn_user};
        Class<?>[] screens = {ExamineActivity.class, HospitalInfoActivity.class, DoctorListActivity.class,
                AdListActivity.class, FeatureListActivity.class, EditBrandActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            assertStarted(main, screens[i]);
        }

        // The assertions follow each post with no wait, so the view must update during the post:
        // from the event's name first, then from HospitalUtils after StartExamineSuccessEvent.
        EventBus.getDefault().post(new ChangeHospitalNameSuccessEvent("康宁医院"));
        assertEquals("康宁医院", text(main, R.id.txt_user_name));
        HospitalUtils.setHospitalName("博爱医院");
        EventBus.getDefault().post(new StartExamineSuccessEvent());
        assertEquals("博爱医院", text(main, R.id.txt_user_name));
    }

    @Test
    public void centerTabMenuChecksLoginThenCertification() {
        MainActivity main = mainOnCenterTab();
        assertEquals("立即登录", text(main, R.id.txt_user_name));
        click(main, R.id.item_examine);
        assertStarted(main, LoginActivity.class);
        click(main, R.id.item_doctor);
        assertStarted(main, LoginActivity.class);
        // With signIn(1), item_ad is sent to ExamineActivity too, unlike with signIn(4) in the
        // test above.
        signIn(1);
        click(main, R.id.item_examine);
        assertStarted(main, ExamineActivity.class);
        click(main, R.id.item_ad);
        assertStarted(main, ExamineActivity.class);
    }
}
