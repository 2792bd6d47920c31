/*
 * Gives each test a running ApiServer, the app aimed at it through the hospital.api system
 * property, and cleared static state. The helpers drive the UI: launch builds activities and keeps
 * their controllers so @After can destroy them, and click and type act on views. waitFor pumps the
 * main looper until a condition holds, and pickImage answers an image chooser with a generated
 * PNG. call talks to the server directly. register and signIn use call to create accounts and
 * store a session, so a test can begin past login.
 */
package com.torvaren.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.ApiServer;

/**
 * Base of the app's tests: the real app under Robolectric, pointed at the server stand-in started
 * in this JVM, with the app's static caches reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by all tests in the JVM and started once, in the first test's setup.
     */
    protected static ApiServer server;
    /**
     * Counter behind newPhone, so each phone number in one run is different.
     */
    private static final AtomicInteger phones = new AtomicInteger();
    private static final OkHttpClient http = new OkHttpClient();
    /**
     * Controllers launched in the current test, emptied after each test.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServerAndResetStatics() throws Exception {
        if (server == null) {
            server = ApiServer.start(0, null);
        }
        // This is set on every test, which also undoes a test that pointed the app elsewhere.
        System.setProperty("hospital.api", server.url());
        // SpUtils and EventBus keep statics that would outlive the test's application.
        setStatic(SpUtils.class, "mSharedPreferences", null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // setAccessible lets reflection reach private static fields; a wrong name throws
        // NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, while replies arrive on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Allows ten seconds of wall-clock time; each round idles the looper, checks the
        // condition, then sleeps 20ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws, so a condition that is never met ends the test.
        fail("timed out");
    }

    protected static String toast() {
        // Null when no toast has been shown.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // Reads the message text from the toast's view through the framework id
        // android.R.id.message.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    protected static void waitForToast(String text) {
        // Compares the latest toast with the expected text exactly.
        waitFor(() -> text.equals(toast()));
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Destroys the test's screens, so their presenters drop the requests still under way. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : launched) {
            // Only activities not yet destroyed are taken down, in the order pause, stop, destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call takes one recorded Intent off the queue, so the next call gets the following
        // one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertStarted(Activity activity, Class<?> type) {
        Intent next = nextStarted(activity);
        // Class names are compared so that a missing start shows as null in the failure message.
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        // Idles the main looper so work posted by the click runs before the test goes on; replies
        // from other threads still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickAndWait(Activity activity, int id, String tip) {
        click(activity, id);
        waitForToast(tip);
    }

    /** Clicks the view and answers the image chooser it starts with a real PNG file. */
    protected static void pickImage(Activity activity, int id) {
        click(activity, id);
        // The click must have started an activity for result; otherwise reading intent fails on
        // null.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        try {
            File png = File.createTempFile("pick", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // A blank 64 by 48 bitmap is written out as a real PNG file.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Delivers RESULT_OK with the file's Uri as data to the activity's result handler.
            shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One request to the server stand-in, as the tests' own client. */
    protected static JsonObject call(String method, String path, String json) {
        // A null json sends no body, as GET needs; otherwise the body is sent as JSON.
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(server.url() + path).method(method, body).build();
        try {
            // Each reply must parse as a JSON object; any failure is rethrown unchecked.
            return new JsonParser().parse(http.newCall(request).execute().body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static String newPhone() {
        // Builds 138 followed by the counter padded to eight digits; the third call gives
        // 13800000003.
        return String.format("138%08d", phones.incrementAndGet());
    }

    protected static void register(String phone, String password) {
        // Asks the server for a code and registers with it at once, skipping the app's captcha
        // screen.
        String code = call("GET", "code/sendCode?phone=" + phone, null).get("data").getAsString();
        call("POST", "hospital/register", "{\"phone\":\"" + phone + "\",\"code\":\"" + code
                + "\",\"password\":\"" + password + "\"}");
    }

    /** A registered hospital brought to the status, with its session stored as login stores it. */
    protected static Hospital signIn(int status) {
        String phone = newPhone();
        register(phone, "pw123456");
        JsonObject login = call("POST", "hospital/login", "{\"phone\":\"" + phone + "\",\"password\":\"pw123456\"}");
        String token = login.get("token").getAsString();
        long id = login.getAsJsonObject("data").get("id").getAsLong();
        // Status 1 stops after login. Above 1, the profile is filled and review is started, which
        // gives status 2.
        if (status > 1) {
            call("PUT", "hospital", "{\"id\":" + id + ",\"name\":\"仁和医院\",\"keyWord\":\"骨科\","
                    + "\"provinceId\":110000,\"cityId\":110100,\"districtId\":110101,\"address\":\"东长安街1号\","
                    + "\"longitude\":116.4,\"latitude\":39.9,\"headUrl\":\"http://127.0.0.1/head.png\","
                    + "\"permission\":\"http://127.0.0.1/p.png\",\"licence\":\"http://127.0.0.1/l.png\"}");
            call("GET", "hospital/startExamine?id=" + id, null);
        }
        if (status > 2) {
            // Above 2, an admin review sets the requested status along with a URL-encoded reason.
            call("GET", "admin/review?id=" + id + "&status=" + status + "&reason=%E8%B5%84%E6%96%99%E4%B8%8D%E5%85%A8", null);
        }
        // The hospital is read back from the server so the stored copy matches what the server
        // holds.
        JsonObject info = call("GET", "hospital/info?id=" + id + "&token=" + token, null);
        Hospital hospital = new Gson().fromJson(info.get("data"), Hospital.class);
        SpUtils.putObj("hospital", hospital);
        SpUtils.putString("token", token);
        SpUtils.putBoolean("isLogin", true);
        return hospital;
    }
}
