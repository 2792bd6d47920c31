/*
 * Dagger Factory for IndexPresenter: create returns the one shared INSTANCE, while get and
 * newIndexPresenter build a new presenter on each call.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class IndexPresenter_Factory implements Factory<IndexPresenter> {
  private static final IndexPresenter_Factory INSTANCE = new IndexPresenter_Factory();

  @Override
  public IndexPresenter get() {
    return new IndexPresenter();
  }

  public static IndexPresenter_Factory create() {
    return INSTANCE;
  }

  public static IndexPresenter newIndexPresenter() {
    return new IndexPresenter();
  }
}
