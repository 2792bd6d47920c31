/*
 * Supplies an AddDoctorActivity with its presenter. create wraps a Provider of AddDoctorPresenter,
 * and each injectMembers call takes one presenter from that provider and passes it to
 * BaseMvpActivity_MembersInjector.injectBasePresenter for the activity's basePresenter, which
 * initData and the click handlers then call.
 */
package com.torvaren.hospital.fragment.doctor;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.AddDoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDoctorActivity_MembersInjector
    implements MembersInjector<AddDoctorActivity> {
  private final Provider<AddDoctorPresenter> basePresenterProvider;

  public AddDoctorActivity_MembersInjector(
      Provider<AddDoctorPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<AddDoctorActivity> create(
      Provider<AddDoctorPresenter> basePresenterProvider) {
    return new AddDoctorActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(AddDoctorActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
