/*
 * Supplies DataHelper instances to Dagger by taking an HttpHelper from its provider and passing it
 * to AppModule.provideDataHelper. Each get() call asks the provider and the module again, so
 * whether instances are reused depends on them, not on this class. create builds the factory, and
 * proxyProvideDataHelper makes the same module call with an HttpHelper given directly.
 */
package com.torvaren.hospital.di.module;

import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataHelperFactory implements Factory<DataHelper> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  public AppModule_ProvideDataHelperFactory(
      AppModule module, Provider<HttpHelper> httpHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public DataHelper get() {
    // If the module returns null, this throws a NullPointerException with the message below, so
    // null never reaches the class being injected.
    return Preconditions.checkNotNull(
        module.provideDataHelper(httpHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDataHelperFactory create(
      AppModule module, Provider<HttpHelper> httpHelperProvider) {
    return new AppModule_ProvideDataHelperFactory(module, httpHelperProvider);
  }

  public static DataHelper proxyProvideDataHelper(AppModule instance, HttpHelper httpHelper) {
    return Preconditions.checkNotNull(
        instance.provideDataHelper(httpHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
