package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory for RegisterPresenter: create always returns the one static INSTANCE, while get
 * and newRegisterPresenter each make a fresh presenter.
 */
public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private static final RegisterPresenter_Factory INSTANCE = new RegisterPresenter_Factory();

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter();
  }

  public static RegisterPresenter_Factory create() {
    return INSTANCE;
  }

  public static RegisterPresenter newRegisterPresenter() {
    return new RegisterPresenter();
  }
}
