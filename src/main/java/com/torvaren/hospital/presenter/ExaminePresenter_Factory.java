/*
 * Dagger factory for ExaminePresenter. create returns the shared INSTANCE, and get and
 * newExaminePresenter each build a new presenter.
 */
package com.torvaren.hospital.presenter;

import dagger.internal.Factory;

public final class ExaminePresenter_Factory implements Factory<ExaminePresenter> {
  private static final ExaminePresenter_Factory INSTANCE = new ExaminePresenter_Factory();

  @Override
  public ExaminePresenter get() {
    return new ExaminePresenter();
  }

  public static ExaminePresenter_Factory create() {
    return INSTANCE;
  }

  public static ExaminePresenter newExaminePresenter() {
    return new ExaminePresenter();
  }
}
