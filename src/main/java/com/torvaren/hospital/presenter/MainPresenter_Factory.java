package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

/**
 * The presenter has no dependencies, so one shared factory is used. get() still builds a new
 * presenter on every call.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private static final MainPresenter_Factory INSTANCE = new MainPresenter_Factory();

  @Override
  public MainPresenter get() {
    return new MainPresenter();
  }

  public static MainPresenter_Factory create() {
    return INSTANCE;
  }

  public static MainPresenter newMainPresenter() {
    return new MainPresenter();
  }
}
