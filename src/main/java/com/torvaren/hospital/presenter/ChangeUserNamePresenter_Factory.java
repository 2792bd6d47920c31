/*
 * Dagger factory for ChangeUserNamePresenter. create returns one shared factory instance, while
 * get and newChangeUserNamePresenter each build a new presenter with its no-argument constructor.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class ChangeUserNamePresenter_Factory implements Factory<ChangeUserNamePresenter> {
  private static final ChangeUserNamePresenter_Factory INSTANCE = new ChangeUserNamePresenter_Factory();

  @Override
  public ChangeUserNamePresenter get() {
    return new ChangeUserNamePresenter();
  }

  public static ChangeUserNamePresenter_Factory create() {
    return INSTANCE;
  }

  public static ChangeUserNamePresenter newChangeUserNamePresenter() {
    return new ChangeUserNamePresenter();
  }
}
