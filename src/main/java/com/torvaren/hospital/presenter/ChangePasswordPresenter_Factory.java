/*
 * Dagger factory for ChangePasswordPresenter. The presenter takes no arguments, so one shared
 * INSTANCE suffices, and get() and newChangePasswordPresenter() each construct a new presenter.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private static final ChangePasswordPresenter_Factory INSTANCE =
      new ChangePasswordPresenter_Factory();

  @Override
  public ChangePasswordPresenter get() {
    return new ChangePasswordPresenter();
  }

  public static ChangePasswordPresenter_Factory create() {
    return INSTANCE;
  }

  public static ChangePasswordPresenter newChangePasswordPresenter() {
    return new ChangePasswordPresenter();
  }
}
