/*
 * Dagger members injector for SettingActivity: holds a Provider of SettingPresenter and, whenever
 * injectMembers runs, takes one presenter from it and passes it to the base activity's injector,
 * which sets basePresenter on the instance.
 */
package com.torvaren.hospital.fragment;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> basePresenterProvider;

  public SettingActivity_MembersInjector(Provider<SettingPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> basePresenterProvider) {
    return new SettingActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // get() runs on each injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
