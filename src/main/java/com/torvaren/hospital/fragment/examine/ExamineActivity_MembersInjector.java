/*
 * Injects the ExaminePresenter into an ExamineActivity by drawing one instance from the provider
 * on each call and handing it to the base activity's injector.
 */
package com.torvaren.hospital.fragment.examine;

import com.torvaren.hospital.base.BaseMvpActivity_MembersInjector;
import com.torvaren.hospital.presenter.ExaminePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamineActivity_MembersInjector implements MembersInjector<ExamineActivity> {
  private final Provider<ExaminePresenter> basePresenterProvider;

  public ExamineActivity_MembersInjector(Provider<ExaminePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ExamineActivity> create(
      Provider<ExaminePresenter> basePresenterProvider) {
    return new ExamineActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ExamineActivity instance) {
    // Calls the provider once per injection, so whether activities share a presenter depends on
    // the provider's scope.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
