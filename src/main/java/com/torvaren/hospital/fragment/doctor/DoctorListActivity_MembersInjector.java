/*
 * Supplies a DoctorListActivity with its presenter. create wraps a Provider of
 * DoctorListPresenter, and each injectMembers call takes one presenter from that provider and
 * passes it to BaseMvpActivity_MembersInjector.injectBasePresenter for the activity's
 * basePresenter, which refresh and the row buttons then call.
 */
package com.torvaren.hospital.fragment.doctor;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.DoctorListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorListActivity_MembersInjector
    implements MembersInjector<DoctorListActivity> {
  private final Provider<DoctorListPresenter> basePresenterProvider;

  public DoctorListActivity_MembersInjector(
      Provider<DoctorListPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<DoctorListActivity> create(
      Provider<DoctorListPresenter> basePresenterProvider) {
    return new DoctorListActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(DoctorListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
