/*
 * Supplies the HttpApi binding by taking a Retrofit instance from its provider and passing it to
 * HttpModule.provideApi. Each get() call repeats both steps, so reuse depends on the provider and
 * the module. proxyProvideApi makes the same module call with a Retrofit passed in directly.
 */
package com.torvaren.hospital.di.module;

import com.torvaren.hospital.model.http.api.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideApiFactory implements Factory<HttpApi> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideApiFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // If the module returns null, this throws a NullPointerException with the message below, so
    // null is never injected.
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideApiFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static HttpApi proxyProvideApi(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
