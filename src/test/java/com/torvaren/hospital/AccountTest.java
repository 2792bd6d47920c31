/*
 * Drives the account screens through the real activities against the local API server. Each
 * validation tip is checked in the order the screens raise it, and each outcome is then confirmed
 * with direct server calls. Most tests start from state made by the AppTest helpers register and
 * signIn. They fill fields with type and use clickAndWait to wait for the toast each step must
 * produce. Results are checked both in the stored session, through SpUtils and HospitalUtils, and
 * on the server, for example by whether a password now logs in. The last test swaps in a refusing
 * HTTP server to show that a failed upload changes nothing.
 */
package com.torvaren.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torvaren.hospital.fragment.SettingActivity;
import com.torvaren.hospital.fragment.hospital.ForgetActivity;
import com.torvaren.hospital.fragment.hospital.LoginActivity;
import com.torvaren.hospital.fragment.hospital.RegisterActivity;
import com.torvaren.hospital.fragment.info.ChangeNameActivity;
import com.torvaren.hospital.fragment.info.ChangePasswordActivity;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.utils.HospitalUtils;
import com.torvaren.hospital.utils.SpUtils;
import com.torvaren.hospital.view.BottomBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Login, register, forgotten password and settings. */
public class AccountTest extends AppTest {

    /**
     * Returns the server's code for a login attempt; the tests read 0 as accepted and 1 as
     * refused.
     */
    private static int loginCode(String phone, String password) {
        return call("POST", "hospital/login", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")
                .get("code").getAsInt();
    }

    /**
     * Reads from the admin endpoint the captcha last sent to the phone, so the test can type the
     * code the app asked for.
     */
    private static String sms(String phone) {
        return call("GET", "admin/sms?phone=" + phone, null).get("data").getAsString();
    }

    /**
     * Fetches the hospital as the server now holds it, using the stored token, for comparison with
     * what the app cached.
     */
    private static Hospital serverHospital(Hospital stored) {
        return new com.google.gson.Gson().fromJson(call("GET", "hospital/info?id=" + stored.getId() + "&token="
                + SpUtils.getString("token"), null).get("data"), Hospital.class);
    }

    @Test
    public void loginStoresTheSessionAndRefreshesBothTabs() {
        String phone = newPhone();
        register(phone, "secret1");
        MainActivity main = launch(MainActivity.class);
        // Child 1 of the bottom bar is the second tab, whose btn_user entry starts the login
        // screen.
        click(((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(1));
        click(main, R.id.btn_user);
        // Robolectric records started Intents rather than running them, so the login screen is
        // launched from the Intent main started.
        LoginActivity login = launch(LoginActivity.class, nextStarted(main));

        // Each empty or wrong field is tried in turn, so the order of the tips is part of what is
        // checked.
        clickAndWait(login, R.id.btn_login, "请填写手机号");
        type(login, R.id.et_phone, phone);
        clickAndWait(login, R.id.btn_login, "请填写密码");
        type(login, R.id.et_password, "wrong");
        clickAndWait(login, R.id.btn_login, "账号或密码错误");
        // A refused login must not mark the session as logged in.
        assertFalse(SpUtils.getBoolean("isLogin", false));
        type(login, R.id.et_password, "secret1");
        clickAndWait(login, R.id.btn_login, "登录成功");

        assertTrue(login.isFinishing());
        assertTrue(SpUtils.getBoolean("isLogin", false));
        assertEquals(phone, HospitalUtils.getHospital().getPhone());
        // Code 0 shows the server accepts the token the login stored.
        assertEquals(0, call("GET", "hospital/info?id=" + HospitalUtils.getHospitalId() + "&token="
                + SpUtils.getString("token"), null).get("code").getAsInt());
        TextView centerPhone = main.findViewById(R.id.txt_phone);
        TextView indexName = main.findViewById(R.id.txt_hospital_name);
        // Both tabs refresh after login without blocking, so the test waits until the phone and
        // the uncertified-name prompt appear.
        waitFor(() -> phone.equals(centerPhone.getText().toString())
                && "请先完善医院认证信息".equals(indexName.getText().toString()));
        assertEquals("请先完善医院认证信息", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_examine_index).getVisibility());
    }

    @Test
    public void registerSendsACaptchaThenCreatesTheAccount() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.txt_register);
        RegisterActivity register = launch(RegisterActivity.class, nextStarted(login));
        String phone = newPhone();

        clickAndWait(register, R.id.btn_get_captcha, "请填写手机号");
        type(register, R.id.et_phone, phone);
        clickAndWait(register, R.id.btn_get_captcha, "验证码已发送");
        clickAndWait(register, R.id.btn_submit, "请填写验证码");
        String captcha = sms(phone);
        // Types a code sure to differ from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(register, R.id.et_captcha, captcha.equals("000000") ? "111111" : "000000");
        clickAndWait(register, R.id.btn_submit, "请填写密码");
        type(register, R.id.et_password, "secret2");
        clickAndWait(register, R.id.btn_submit, "验证码错误");
        // The rejected captcha must not have created the account, so a login is still refused.
        assertEquals(1, loginCode(phone, "secret2"));
        type(register, R.id.et_captcha, captcha);
        clickAndWait(register, R.id.btn_submit, "注册成功，请登录");

        assertTrue(register.isFinishing());
        assertEquals(0, loginCode(phone, "secret2"));
    }

    @Test
    public void forgottenPasswordIsResetWithACaptcha() {
        String phone = newPhone();
        register(phone, "old-pass");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.txt_forget);
        ForgetActivity forget = launch(ForgetActivity.class, nextStarted(login));

        type(forget, R.id.et_phone, phone);
        clickAndWait(forget, R.id.btn_get_captcha, "验证码已发送");
        type(forget, R.id.et_captcha, sms(phone));
        clickAndWait(forget, R.id.btn_submit, "请填写新密码");
        type(forget, R.id.et_password, "new-pass");
        clickAndWait(forget, R.id.btn_submit, "密码已重置，请登录");

        assertTrue(forget.isFinishing());
        // After the reset the old password is refused and the new one is accepted.
        assertEquals(1, loginCode(phone, "old-pass"));
        assertEquals(0, loginCode(phone, "new-pass"));
    }

    @Test
    public void changePasswordChecksTheFieldsThenChangesIt() {
        // Status 4 gives a reviewed hospital whose password is pw123456, as signIn registers it.
        Hospital hospital = signIn(4);
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.btn_password_change);
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, nextStarted(setting));

        clickAndWait(change, R.id.btn_change_password, "请填写旧密码");
        type(change, R.id.et_old_password, "not-it");
        clickAndWait(change, R.id.btn_change_password, "请填写新密码");
        type(change, R.id.et_new_password, "next-pass");
        clickAndWait(change, R.id.btn_change_password, "请填写确认密码");
        type(change, R.id.et_password_confirm, "other");
        clickAndWait(change, R.id.btn_change_password, "新密码与确认密码不一致");
        type(change, R.id.et_password_confirm, "next-pass");
        // All fields pass the local checks here, so the wrong old password is caught by the
        // server.
        clickAndWait(change, R.id.btn_change_password, "旧密码错误");
        type(change, R.id.et_old_password, "pw123456");
        clickAndWait(change, R.id.btn_change_password, "修改密码成功");

        assertTrue(change.isFinishing());
        assertEquals(0, loginCode(hospital.getPhone(), "next-pass"));
        assertEquals(1, loginCode(hospital.getPhone(), "pw123456"));
    }

    @Test
    public void logoutClearsTheSessionAndResetsBothTabs() {
        signIn(4);
        MainActivity main = launch(MainActivity.class);
        click(((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(1));
        TextView name = main.findViewById(R.id.txt_user_name);
        // The centre tab shows the cached name at once, while the home tab's copy arrives later
        // and is waited for.
        assertEquals("仁和医院", name.getText().toString());
        waitFor(() -> "仁和医院".equals(text(main, R.id.txt_hospital_name)));

        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.btn_logout);

        assertTrue(setting.isFinishing());
        assertFalse(SpUtils.getBoolean("isLogin", false));
        // Logout clears the cached hospital as well as the login flag.
        assertEquals(null, HospitalUtils.getHospital());
        // The main screen created earlier is updated in place: the name turns back into the login
        // prompt and the home panels swap.
        assertEquals("立即登录", name.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.sl_index).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_examine_index).getVisibility());
    }

    @Test
    public void hiddenAvatarAndNameEntriesStillWork() {
        Hospital hospital = signIn(4);
        SettingActivity setting = launch(SettingActivity.class);
        // The entry is hidden, but pickImage calls performClick directly, which still runs its
        // handler.
        assertEquals(View.GONE, setting.findViewById(R.id.btn_avatar_change).getVisibility());
        pickImage(setting, R.id.btn_avatar_change);
        waitForToast("医院头像修改成功");
        String avatar = HospitalUtils.getHospital().getHeadUrl();
        // The new avatar URL must point into the server's file area and match what the server
        // stored.
        assertTrue(avatar.startsWith(server.url() + "file/"));
        assertEquals(avatar, serverHospital(hospital).getHeadUrl());

        click(setting, R.id.btn_name_change);
        ChangeNameActivity rename = launch(ChangeNameActivity.class, nextStarted(setting));
        clickAndWait(rename, R.id.btn_change_username, "请填写医院名称");
        type(rename, R.id.et_user_name, "康宁医院");
        clickAndWait(rename, R.id.btn_change_username, "医院名称修改成功");
        assertEquals("康宁医院", HospitalUtils.getHospitalName());
        assertEquals("康宁医院", serverHospital(hospital).getName());
    }

    @Test
    public void refusedAvatarUploadShowsTheRefusalAndChangesNothing() throws Exception {
        Hospital hospital = signIn(4);
        // A server that refuses every upload and records any other request.
        List<String> others = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            // Only paths ending in file/upload are refused, with code 1. Every other request gets
            // code 0 and is recorded, so the test can prove none was made.
            boolean upload = ex.getRequestURI().getPath().endsWith("file/upload");
            if (!upload) {
                others.add(ex.getRequestURI().getPath());
            }
            byte[] out = (upload ? "{\"code\":1,\"msg\":\"文件过大\"}" : "{\"code\":0,\"msg\":\"success\"}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        refusing.start();
        try {
            // Points this screen at the refusing server. AppTest's setup sets the property again
            // before the next test.
            System.setProperty("hospital.api", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/api/");
            pickImage(launch(SettingActivity.class), R.id.btn_avatar_change);
            waitForToast("文件过大");
            // After the refusal the app must not have sent any further request.
            assertTrue(others.isEmpty());
            // The cached head URL stays the one signIn stored.
            assertEquals(hospital.getHeadUrl(), HospitalUtils.getHospital().getHeadUrl());
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            refusing.stop(0);
        }
    }
}
