/*
 * Dagger factory for FeatureListPresenter. create always returns the one shared INSTANCE, while
 * get and newFeatureListPresenter each construct a new presenter.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class FeatureListPresenter_Factory implements Factory<FeatureListPresenter> {
  private static final FeatureListPresenter_Factory INSTANCE = new FeatureListPresenter_Factory();

  @Override
  public FeatureListPresenter get() {
    return new FeatureListPresenter();
  }

  public static FeatureListPresenter_Factory create() {
    return INSTANCE;
  }

  public static FeatureListPresenter newFeatureListPresenter() {
    return new FeatureListPresenter();
  }
}
