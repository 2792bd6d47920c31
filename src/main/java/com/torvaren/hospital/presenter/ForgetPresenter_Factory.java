/*
 * Dagger factory for ForgetPresenter. create returns the shared INSTANCE, and get and
 * newForgetPresenter each build a new presenter.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class ForgetPresenter_Factory implements Factory<ForgetPresenter> {
  private static final ForgetPresenter_Factory INSTANCE = new ForgetPresenter_Factory();

  @Override
  public ForgetPresenter get() {
    return new ForgetPresenter();
  }

  public static ForgetPresenter_Factory create() {
    return INSTANCE;
  }

  public static ForgetPresenter newForgetPresenter() {
    return new ForgetPresenter();
  }
}
