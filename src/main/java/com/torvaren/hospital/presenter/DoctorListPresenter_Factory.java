/*
 * Dagger factory for DoctorListPresenter. The static INSTANCE is shared through create, and get
 * and newDoctorListPresenter each return a new presenter.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class DoctorListPresenter_Factory implements Factory<DoctorListPresenter> {
  private static final DoctorListPresenter_Factory INSTANCE = new DoctorListPresenter_Factory();

  @Override
  public DoctorListPresenter get() {
    return new DoctorListPresenter();
  }

  public static DoctorListPresenter_Factory create() {
    return INSTANCE;
  }

  public static DoctorListPresenter newDoctorListPresenter() {
    return new DoctorListPresenter();
  }
}
