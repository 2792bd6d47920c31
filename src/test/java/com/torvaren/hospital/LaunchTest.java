/*
 * Robolectric tests for start-up: the splash version check, the update dialogs, the timed hand-off
 * to MainActivity, tab switching and the double back press. A test needing a particular latest
 * version starts its own ApiServer from a patched copy of the seed file and points the app at it
 * through the hospital.api system property before launching; the @After method stops that server.
 * Timed steps advance the main looper's clock by explicit durations rather than sleeping, so a
 * delay only elapses when the test moves time forward.
 */
package com.torvaren.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvaren.hospital.fragment.CenterFragment;
import com.torvaren.hospital.fragment.IndexFragment;
import com.torvaren.hospital.fragment.MainFragment;
import com.torvaren.hospital.fragment.SplashActivity;
import com.torvaren.hospital.view.BottomBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.ApiServer;

/** Launch and version check, and the main screen. */
public class LaunchTest extends AppTest {
    /**
     * Only set by latestVersion; tests using the shared server leave it null, hence the check on
     * teardown.
     */
    private ApiServer versionServer;

    @After
    public void stopVersionServer() {
        if (versionServer != null) {
            versionServer.stop();
        }
    }

    /** Points the app at a server whose seed offers this latest version. */
    private void latestVersion(String code, int status, String fileUrl) throws Exception {
        // The seed is read relative to the working directory, and only the version object's code,
        // status and fileUrl are overwritten; the rest of the seed stays as it is.
        JsonObject seed = new JsonParser().parse(new String(
                Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = seed.getAsJsonObject("version");
        version.addProperty("code", code);
        version.addProperty("status", status);
        version.addProperty("fileUrl", fileUrl);
        // ApiServer.start takes a file path, so the patched seed is written to a temp file; the
        // server is started with port 0 and its address read back from url().
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        versionServer = ApiServer.start(0, file.getPath());
        // Set before launch so the activity's version request goes to this server.
        System.setProperty("hospital.api", versionServer.url());
    }

    private static void runFor(int millis) {
        // Moves the main looper's clock forward by millis and runs whatever becomes due, e.g.
        // runFor(2000) lets a post delayed by two seconds fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void clickDialog(int id) {
        // Clicks a view in the latest dialog, then idles the main looper so work posted by the
        // click runs before the caller asserts.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashChecksTheVersionThenOpensTheMainScreenWithTwoTabs() {
        SplashActivity splash = launch(SplashActivity.class);
        // Each poll advances 500 ms of looper time, so the splash's delay elapses across
        // iterations instead of waiting on a clock that never moves.
        waitFor(() -> {
            runFor(500);
            return splash.isFinishing();
        });
        // The splash's own started Intent launches MainActivity, so the main screen gets exactly
        // the extras the splash passed.
        MainActivity main = launch(MainActivity.class, nextStarted(splash));
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(2, bar.getChildCount());
        FragmentManager tabs = main.findFragment(MainFragment.class).getChildFragmentManager();
        IndexFragment index = (IndexFragment) tabs.findFragmentByTag(IndexFragment.class.getName());
        CenterFragment center = (CenterFragment) tabs.findFragmentByTag(CenterFragment.class.getName());
        // Index shows first with the centre hidden; each bar click swaps which of the two is
        // hidden.
        assertFalse(index.isHidden());
        assertTrue(center.isHidden());
        click(bar.getChildAt(1));
        assertTrue(index.isHidden());
        assertFalse(center.isHidden());
        click(bar.getChildAt(0));
        assertFalse(index.isHidden());
        assertTrue(center.isHidden());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheMainScreen() {
        MainActivity main = launch(MainActivity.class);
        // No looper time passes between the presses, so the second falls inside the two-second
        // window and finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void forcedUpdateCancelledClosesTheSplashWithATip() throws Exception {
        // With status 1, cancelling closes the splash (asserted below); the file URL on port 1 is
        // never fetched because the download is not started.
        latestVersion("2", 1, "http://127.0.0.1:1/app.apk");
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("首个版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        clickDialog(R.id.versionchecklib_version_dialog_cancel);
        assertEquals("请进行版本更新", toast());
        assertTrue(splash.isFinishing());
        // The splash ends without handing off to any other activity.
        assertNull(nextStarted(splash));
    }

    @Test
    public void normalUpdateCancelledGoesOnToTheMainScreen() throws Exception {
        // With status 2, cancelling the dialog continues to the main screen.
        latestVersion("2", 2, "http://127.0.0.1:1/app.apk");
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Three seconds pass with the dialog open and nothing starts, so the hand-off waits for
        // the dialog rather than a timer begun at launch.
        runFor(3000);
        assertNull(nextStarted(splash));
        clickDialog(R.id.versionchecklib_version_dialog_cancel);
        runFor(2000);
        assertStarted(splash, MainActivity.class);
    }

    @Test
    public void confirmedUpdateDownloadsWithProgressThenStartsTheInstaller() throws Exception {
        // Uploads 40000 zero bytes as app.apk to the shared server; the response's data field is
        // the download URL then offered as the new version's fileUrl.
        RequestBody apk = RequestBody.create(MediaType.parse("application/octet-stream"), new byte[40000]);
        Request upload = new Request.Builder().url(server.url() + "file/upload").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("file", "app.apk", apk).build()).build();
        String url = new JsonParser().parse(new OkHttpClient().newCall(upload).execute().body().string())
                .getAsJsonObject().get("data").getAsString();
        latestVersion("2", 2, url);
        launch(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        clickDialog(R.id.versionchecklib_version_dialog_commit);
        // Read right after the commit click: the progress dialog has replaced the version dialog
        // as the latest one.
        Dialog downloading = ShadowDialog.getLatestDialog();
        // The install Intent appears only after the download, so by then the progress text must
        // read 100%.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("正在下载 100%", ((TextView) downloading.findViewById(R.id.tv_progress)).getText().toString());
        // getNextStartedActivity consumes the Intent; its action and MIME type are those of an APK
        // install request.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadShowsTheFailureDialog() throws Exception {
        // The file URL points at port 1 on localhost, where the download cannot connect.
        latestVersion("2", 2, "http://127.0.0.1:1/app.apk");
        launch(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog version = ShadowDialog.getLatestDialog();
        clickDialog(R.id.versionchecklib_version_dialog_commit);
        // Done once a different dialog, one that holds the retry button, is the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != version
                && ShadowDialog.getLatestDialog().findViewById(R.id.versionchecklib_failed_dialog_retry) != null);
    }

    @Test
    public void unreachableServerShowsANetworkTipThenGoesOnToTheMainScreen() {
        // The API base itself points at port 1, so the version request fails; the app still
        // reaches MainActivity after two seconds of looper time.
        System.setProperty("hospital.api", "http://127.0.0.1:1/api/");
        SplashActivity splash = launch(SplashActivity.class);
        waitForToast("网络连接异常，请检查网络");
        runFor(2000);
        assertStarted(splash, MainActivity.class);
    }

    @Test
    public void mainScreenRunsTheSameVersionCheck() throws Exception {
        // MainActivity repeats the check: a cancelled status-1 update finishes it just as it
        // finishes the splash.
        latestVersion("2", 1, "http://127.0.0.1:1/app.apk");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        clickDialog(R.id.versionchecklib_version_dialog_cancel);
        assertEquals("请进行版本更新", toast());
        assertTrue(main.isFinishing());
    }
}
