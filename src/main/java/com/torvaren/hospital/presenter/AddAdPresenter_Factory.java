/*
 * Dagger factory for AddAdPresenter. The single INSTANCE holds no state, while get() and
 * newAddAdPresenter() each return a newly constructed presenter.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class AddAdPresenter_Factory implements Factory<AddAdPresenter> {
  private static final AddAdPresenter_Factory INSTANCE = new AddAdPresenter_Factory();

  @Override
  public AddAdPresenter get() {
    return new AddAdPresenter();
  }

  public static AddAdPresenter_Factory create() {
    return INSTANCE;
  }

  public static AddAdPresenter newAddAdPresenter() {
    return new AddAdPresenter();
  }
}
