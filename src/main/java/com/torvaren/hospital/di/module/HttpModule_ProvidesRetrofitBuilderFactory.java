/*
 * Supplies a Retrofit.Builder from HttpModule.providesRetrofitBuilder. That method needs no other
 * bindings, so the factory holds only the module. Each get() call calls the module again, and a
 * null result throws a NullPointerException with the message below.
 */
package com.torvaren.hospital.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_ProvidesRetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public HttpModule_ProvidesRetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(
        module.providesRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvidesRetrofitBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvidesRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder proxyProvidesRetrofitBuilder(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
