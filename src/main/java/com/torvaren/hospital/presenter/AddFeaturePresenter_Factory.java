/*
 * Dagger factory for AddFeaturePresenter. One stateless INSTANCE serves create(), while get() and
 * newAddFeaturePresenter() build a fresh presenter on each call.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class AddFeaturePresenter_Factory implements Factory<AddFeaturePresenter> {
  private static final AddFeaturePresenter_Factory INSTANCE = new AddFeaturePresenter_Factory();

  @Override
  public AddFeaturePresenter get() {
    return new AddFeaturePresenter();
  }

  public static AddFeaturePresenter_Factory create() {
    return INSTANCE;
  }

  public static AddFeaturePresenter newAddFeaturePresenter() {
    return new AddFeaturePresenter();
  }
}
