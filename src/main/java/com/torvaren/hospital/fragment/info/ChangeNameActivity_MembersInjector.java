/*
 * Gives a ChangeNameActivity its presenter. On each injectMembers call, it takes one presenter
 * from the held Provider and passes it to the BaseMvpActivity injector, which sets the base
 * presenter field.
 */
package com.torvaren.hospital.fragment.info;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.ChangeUserNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNameActivity_MembersInjector
    implements MembersInjector<ChangeNameActivity> {
  private final Provider<ChangeUserNamePresenter> basePresenterProvider;

  public ChangeNameActivity_MembersInjector(Provider<ChangeUserNamePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ChangeNameActivity> create(
      Provider<ChangeUserNamePresenter> basePresenterProvider) {
    return new ChangeNameActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ChangeNameActivity instance) {
    // get() is called on every injection, so the provider's scope decides whether activities share
    // a presenter.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
