/*
 * Gives a ChangePasswordActivity its presenter. Each injectMembers call pulls one presenter from
 * the held Provider and passes it to BaseMvpActivity_MembersInjector, which sets the activity's
 * base presenter.
 */
package com.torvaren.hospital.fragment.info;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.ChangePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector
    implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> basePresenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * This static factory does the same as the constructor but returns the injector typed as a
   * MembersInjector.
   */
  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> basePresenterProvider) {
    return new ChangePasswordActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
