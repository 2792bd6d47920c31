/*
 * Sets up process-wide state when the application starts: the static instance, the utility
 * library, and the Dagger graph built from AppModule and HttpModule.
 */
package com.torvaren.hospital.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.torvaren.hospital.di.component.AppComponent;
import com.torvaren.hospital.di.component.DaggerAppComponent;
import com.torvaren.hospital.di.module.AppModule;
import com.torvaren.hospital.di.module.HttpModule;

/**
 * Holds the application instance and the application-wide Dagger graph.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // Built once per process. getAppComponent returns null until this line has run, so
        // BaseActivity.getActivityComponent depends on it.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
