/*
 * Dagger members injector for AddFeatureActivity. It holds a Provider of AddFeaturePresenter; on
 * each injectMembers call it takes one presenter from that provider and stores it in the activity
 * through BaseMvpActivity_MembersInjector.injectBasePresenter. create is a static factory around
 * the constructor. The activity triggers injection from initInject through its activity component,
 * and basePresenter can only be used after that has run.
 */
package com.torvaren.hospital.fragment.feature;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.AddFeaturePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFeatureActivity_MembersInjector implements MembersInjector<AddFeatureActivity> {
  private final Provider<AddFeaturePresenter> basePresenterProvider;

  public AddFeatureActivity_MembersInjector(Provider<AddFeaturePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<AddFeatureActivity> create(
      Provider<AddFeaturePresenter> basePresenterProvider) {
    return new AddFeatureActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(AddFeatureActivity instance) {
    // get() is called on every injection, so whether activities share a presenter depends on how
    // the provider's binding is scoped.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
