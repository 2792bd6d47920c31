/*
 * Supplies an EditBrandActivity with its presenter. create wraps a Provider of EditBrandPresenter,
 * and each injectMembers call takes one presenter from that provider and passes it to
 * BaseMvpActivity_MembersInjector.injectBasePresenter for the activity's basePresenter, which must
 * be set before the activity's click handler calls it.
 */
package com.torvaren.hospital.fragment.brand;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.EditBrandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditBrandActivity_MembersInjector
    implements MembersInjector<EditBrandActivity> {
  private final Provider<EditBrandPresenter> basePresenterProvider;

  public EditBrandActivity_MembersInjector(
      Provider<EditBrandPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<EditBrandActivity> create(
      Provider<EditBrandPresenter> basePresenterProvider) {
    return new EditBrandActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(EditBrandActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
