package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory for LoginPresenter: create hands back the single shared INSTANCE, while get and
 * newLoginPresenter each construct a new presenter.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

  @Override
  public LoginPresenter get() {
    return new LoginPresenter();
  }

  public static LoginPresenter_Factory create() {
    return INSTANCE;
  }

  public static LoginPresenter newLoginPresenter() {
    return new LoginPresenter();
  }
}
