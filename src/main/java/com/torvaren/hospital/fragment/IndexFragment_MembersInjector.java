/*
 * Dagger members injector for IndexFragment: keeps a Provider of IndexPresenter and, when
 * injectMembers is called, passes one presenter to the base fragment's injector, which sets
 * basePresenter.
 */
package com.torvaren.hospital.fragment;

import com.torvaren.hospital.base.BaseMvpFragment_MembersInjector;
import com.torvaren.hospital.presenter.IndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
  private final Provider<IndexPresenter> basePresenterProvider;

  public IndexFragment_MembersInjector(Provider<IndexPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<IndexFragment> create(
      Provider<IndexPresenter> basePresenterProvider) {
    return new IndexFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
