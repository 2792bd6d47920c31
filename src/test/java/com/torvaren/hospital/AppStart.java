/*
 * Boots the app's launcher activity under Robolectric with native graphics. It lets the splash
 * screen run until it finishes or about ten seconds of looper time pass. It then opens the main
 * screen from the Intent the splash started and switches to the second tab. After each step, show
 * draws the window into a PNG under target/screens and prints the visible texts, so a run can be
 * inspected without a device. When hospital.api is unset, it starts an ApiServer and points the
 * app at it.
 */
package com.torvaren.hospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvaren.hospital.view.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.ApiServer;

/**
 * The start: runs the app in its host, Robolectric, as Android would launch it, against the server
 * given by -Dhospital.api or else the server stand-in. Each screen it shows is saved as a PNG under
 * target/screens/ and its visible texts are printed. Not a test: run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        if (System.getProperty("hospital.api") == null) {
            // A server is started only when none was given on the command line.
            System.setProperty("hospital.api", ApiServer.start(0, null).url());
        }
        // The launcher Intent comes from the app's manifest, so the first activity is whichever
        // one the app declares.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        show(splash, "splash");
        // Up to 100 rounds of 100ms looper time, each with a short real sleep so replies from
        // other threads can arrive.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // This is null if the splash finished without starting anything or never finished.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("the splash screen did not go on");
            return;
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        show(main, "main-home");
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        show(main, "main-center");
    }

    private static void show(Activity activity, String name) throws Exception {
        // Runs pending main-thread work first, so the drawing includes it.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[" + name + "] " + file + ":" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view and everything under it are skipped, so only text on screen is listed.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts count; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
