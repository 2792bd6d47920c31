/*
 * Implements AppComponent by wiring a chain of providers from HttpModule and AppModule into the
 * DataHelper that getDataHelper() returns. Data flows from OkHttpClient.Builder to OkHttpClient,
 * that client together with a Retrofit.Builder into Retrofit, Retrofit into HttpApi, HttpApi into
 * RetrofitHelper, then into HttpHelper and finally DataHelper. Most links are wrapped in
 * DoubleCheck, which creates a value on first request and returns that same instance afterwards.
 */
package com.torvaren.hospital.di.component;

import com.torvaren.hospital.di.module.AppModule;
import com.torvaren.hospital.di.module.AppModule_ProvideDataHelperFactory;
import com.torvaren.hospital.di.module.AppModule_ProvideHttpHelperFactory;
import com.torvaren.hospital.di.module.HttpModule;
import com.torvaren.hospital.di.module.HttpModule_ProvideApiFactory;
import com.torvaren.hospital.di.module.HttpModule_ProvideClientFactory;
import com.torvaren.hospital.di.module.HttpModule_ProvidesApiRetrofitFactory;
import com.torvaren.hospital.di.module.HttpModule_ProvidesOkHttpHelperFactory;
import com.torvaren.hospital.di.module.HttpModule_ProvidesRetrofitBuilderFactory;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpHelper;
import com.torvaren.hospital.model.http.RetrofitHelper_Factory;
import com.torvaren.hospital.model.http.api.HttpApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> providesOkHttpHelperProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> providesApiRetrofitProvider;

  private Provider<HttpApi> provideApiProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() on it would build a new RetrofitHelper; its only
   * consumer here is the DoubleCheck-wrapped HttpHelper provider.
   */
  private RetrofitHelper_Factory retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DataHelper> provideDataHelperProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives providers assigned on earlier lines, so moving a line
   * above its inputs would hand a null provider to the factory. No HTTP client or API object is
   * built here; those are built on the first getDataHelper() call.
   */
  private void initialize(final Builder builder) {
    this.providesRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvidesRetrofitBuilderFactory.create(builder.httpModule));
    this.providesOkHttpHelperProvider = DoubleCheck.provider(HttpModule_ProvidesOkHttpHelperFactory.create(builder.httpModule));
    this.provideClientProvider = DoubleCheck.provider(HttpModule_ProvideClientFactory.create(builder.httpModule, providesOkHttpHelperProvider));
    this.providesApiRetrofitProvider = DoubleCheck.provider(HttpModule_ProvidesApiRetrofitFactory.create(builder.httpModule, providesRetrofitBuilderProvider, provideClientProvider));
    this.provideApiProvider = DoubleCheck.provider(HttpModule_ProvideApiFactory.create(builder.httpModule, providesApiRetrofitProvider));
    this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideApiProvider);
    this.provideHttpHelperProvider = DoubleCheck.provider(AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));
    this.provideDataHelperProvider = DoubleCheck.provider(AppModule_ProvideDataHelperFactory.create(builder.appModule, provideHttpHelperProvider));
  }

  @Override
  public DataHelper getDataHelper() {
    // Because the provider is memoized, every call returns the same DataHelper, built on the first
    // call together with everything it depends on.
    return provideDataHelperProvider.get();
  }

  public static final class Builder {
    private HttpModule httpModule;

    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // HttpModule is optional and a default instance is created when none was supplied, whereas a
      // missing AppModule throws IllegalStateException.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
