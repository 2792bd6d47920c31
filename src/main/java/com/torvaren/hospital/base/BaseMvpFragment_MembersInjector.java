/*
 * Dagger members injector that fills a BaseMvpFragment's presenter field from a provider.
 */
package com.torvaren.hospital.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> basePresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpFragment<T>> create(
      Provider<T> basePresenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(basePresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    // Calls get on the provider for each injection, so whether fragments share a presenter depends
    // on how the provider is bound.
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectBasePresenter(
      BaseMvpFragment<T> instance, T basePresenter) {
    // Writes the protected field directly, which works because this class is in the same package.
    instance.basePresenter = basePresenter;
  }
}
