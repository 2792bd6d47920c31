/*
 * Dagger factory for AdListPresenter. One shared INSTANCE is enough because the presenter takes no
 * arguments, while get() and newAdListPresenter() each build a new presenter.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class AdListPresenter_Factory implements Factory<AdListPresenter> {
  private static final AdListPresenter_Factory INSTANCE = new AdListPresenter_Factory();

  @Override
  public AdListPresenter get() {
    return new AdListPresenter();
  }

  public static AdListPresenter_Factory create() {
    return INSTANCE;
  }

  public static AdListPresenter newAdListPresenter() {
    return new AdListPresenter();
  }
}
