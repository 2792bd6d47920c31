/*
 * Binds the data layer as application-wide singletons. HttpHelper is served by the injected
 * RetrofitHelper, and DataHelper wraps that HttpHelper, so every DataHelper user shares one HTTP
 * path.
 */
package com.torvaren.hospital.di.module;

import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpHelper;
import com.torvaren.hospital.model.http.RetrofitHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    DataHelper provideDataHelper(HttpHelper httpHelper) {
        return new DataHelper(httpHelper);
    }
}
