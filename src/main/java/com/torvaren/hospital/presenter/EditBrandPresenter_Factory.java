/*
 * Dagger factory for EditBrandPresenter. create hands out the single factory INSTANCE, and get and
 * newEditBrandPresenter each construct a separate presenter.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class EditBrandPresenter_Factory implements Factory<EditBrandPresenter> {
  private static final EditBrandPresenter_Factory INSTANCE = new EditBrandPresenter_Factory();

  @Override
  public EditBrandPresenter get() {
    return new EditBrandPresenter();
  }

  public static EditBrandPresenter_Factory create() {
    return INSTANCE;
  }

  public static EditBrandPresenter newEditBrandPresenter() {
    return new EditBrandPresenter();
  }
}
