/*
 * Supplies HttpHelper instances to Dagger by taking a RetrofitHelper from its provider and passing
 * it to AppModule.provideHttpHelper. Each get() call asks the provider and the module again, so
 * whether instances are reused is decided there. create builds the factory, and
 * proxyProvideHttpHelper makes the same module call with a RetrofitHelper supplied by the caller.
 */
package com.torvaren.hospital.di.module;

import com.torvaren.hospital.model.http.HttpHelper;
import com.torvaren.hospital.model.http.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvideHttpHelperFactory(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HttpHelper get() {
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of injecting null into a dependent such as the DataHelper factory.
    return Preconditions.checkNotNull(
        module.provideHttpHelper(retrofitHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideHttpHelperFactory create(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }

  public static HttpHelper proxyProvideHttpHelper(AppModule instance,
      RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNull(
        instance.provideHttpHelper(retrofitHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
