package com.torvaren.hospital.common;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * Robolectric's application for the tests: the real MyApplication, plus the manifest's Picasso
 * provider, which Robolectric does not install by itself.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torvaren.hospital.com.squareup.picasso");
        super.onCreate();
    }
}
