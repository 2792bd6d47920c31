package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory for SettingPresenter: create returns the shared INSTANCE, while get and
 * newSettingPresenter each build a separate new presenter.
 */
public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private static final SettingPresenter_Factory INSTANCE = new SettingPresenter_Factory();

  @Override
  public SettingPresenter get() {
    return new SettingPresenter();
  }

  public static SettingPresenter_Factory create() {
    return INSTANCE;
  }

  public static SettingPresenter newSettingPresenter() {
    return new SettingPresenter();
  }
}
