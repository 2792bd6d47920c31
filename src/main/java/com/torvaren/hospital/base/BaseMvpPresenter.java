package com.torvaren.hospital.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the requests started for it; detaching drops the view and
 * disposes every request still running.
 */
public class BaseMvpPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T baseView;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(T baseView) {
        this.baseView = baseView;
    }

    @Override
    public void detachView() {
        baseView = null;
        compositeDisposable.clear();
    }

    protected boolean isViewAttached() {
        return baseView != null;
    }

    protected void addSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
