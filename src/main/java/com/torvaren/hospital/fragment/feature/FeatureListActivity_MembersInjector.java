/*
 * Dagger members injector for FeatureListActivity. It holds a Provider of FeatureListPresenter; on
 * each injectMembers call it takes one presenter from that provider and stores it through
 * BaseMvpActivity_MembersInjector.injectBasePresenter. create wraps the constructor. The
 * activity's initInject triggers this through the activity component, which must happen before
 * initData's refresh uses basePresenter.
 */
package com.torvaren.hospital.fragment.feature;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.FeatureListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureListActivity_MembersInjector implements MembersInjector<FeatureListActivity> {
  private final Provider<FeatureListPresenter> basePresenterProvider;

  public FeatureListActivity_MembersInjector(Provider<FeatureListPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<FeatureListActivity> create(
      Provider<FeatureListPresenter> basePresenterProvider) {
    return new FeatureListActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(FeatureListActivity instance) {
    // A fresh get() per call means the provider's binding scope decides whether presenters are
    // shared between instances.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
