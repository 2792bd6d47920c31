/*
 * Dagger factory for AddDoctorPresenter. create() hands out one shared stateless INSTANCE, while
 * get() and newAddDoctorPresenter() construct a new presenter on every call.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class AddDoctorPresenter_Factory implements Factory<AddDoctorPresenter> {
  private static final AddDoctorPresenter_Factory INSTANCE = new AddDoctorPresenter_Factory();

  @Override
  public AddDoctorPresenter get() {
    return new AddDoctorPresenter();
  }

  public static AddDoctorPresenter_Factory create() {
    return INSTANCE;
  }

  public static AddDoctorPresenter newAddDoctorPresenter() {
    return new AddDoctorPresenter();
  }
}
