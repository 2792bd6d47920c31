package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

/**
 * The presenter has no dependencies, so one shared factory is used. get() still builds a new
 * presenter on every call.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private static final SplashPresenter_Factory INSTANCE = new SplashPresenter_Factory();

  @Override
  public SplashPresenter get() {
    return new SplashPresenter();
  }

  public static SplashPresenter_Factory create() {
    return INSTANCE;
  }

  public static SplashPresenter newSplashPresenter() {
    return new SplashPresenter();
  }
}
