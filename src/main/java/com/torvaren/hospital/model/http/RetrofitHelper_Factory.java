/*
 * Builds RetrofitHelper instances for Dagger. Each call to get pulls an HttpApi from the provider
 * and constructs a fresh helper, while newRetrofitHelper builds one from a ready HttpApi. Being in
 * the same package lets it reach the package-private constructor.
 */
package com.torvaren.hospital.model.http;

import com.torvaren.hospital.model.http.api.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<HttpApi> httpApiProvider;

  public RetrofitHelper_Factory(Provider<HttpApi> httpApiProvider) {
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public RetrofitHelper get() {
    return new RetrofitHelper(httpApiProvider.get());
  }

  public static RetrofitHelper_Factory create(Provider<HttpApi> httpApiProvider) {
    return new RetrofitHelper_Factory(httpApiProvider);
  }

  public static RetrofitHelper newRetrofitHelper(HttpApi httpApi) {
    return new RetrofitHelper(httpApi);
  }
}
