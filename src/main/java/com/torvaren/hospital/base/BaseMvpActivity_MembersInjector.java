/*
 * Dagger injector that sets a BaseMvpActivity's presenter field. injectMembers asks the provider
 * for a presenter on every call and passes it to injectBasePresenter, which writes the field
 * directly. Whether two activities share one presenter therefore depends only on the provider's
 * scope.
 */
package com.torvaren.hospital.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector: fills basePresenter from the provider each time injectMembers runs.
 */
public final class BaseMvpActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMvpActivity<T>> {
  private final Provider<T> basePresenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<T> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpActivity<T>> create(
      Provider<T> basePresenterProvider) {
    return new BaseMvpActivity_MembersInjector<T>(basePresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectBasePresenter(
      BaseMvpActivity<T> instance, T basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
