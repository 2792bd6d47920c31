package com.torvaren.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.torvaren.hospital.fragment.CenterFragment;
import com.torvaren.hospital.fragment.IndexFragment;
import com.torvaren.hospital.fragment.MainFragment;
import com.torvaren.hospital.fragment.SplashActivity;
import com.torvaren.hospital.view.BottomBar;

import org.junit.Test;

import java.time.Duration;

public class LaunchTest extends AppTest {

    @Test
    public void splashChecksTheVersionThenOpensTheMainScreenWithTwoTabs() {
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.isFinishing();
        });
        MainActivity main = launch(MainActivity.class, nextStarted(splash));
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(2, bar.getChildCount());
        FragmentManager tabs = main.findFragment(MainFragment.class).getChildFragmentManager();
        IndexFragment index = (IndexFragment) tabs.findFragmentByTag(IndexFragment.class.getName());
        CenterFragment center = (CenterFragment) tabs.findFragmentByTag(CenterFragment.class.getName());
        assertFalse(index.isHidden());
        assertTrue(center.isHidden());
        click(bar.getChildAt(1));
        assertTrue(index.isHidden());
        assertFalse(center.isHidden());
    }
}
