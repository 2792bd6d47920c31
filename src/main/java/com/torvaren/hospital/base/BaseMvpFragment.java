/*
 * Adds an injected presenter to BaseFragment: onAttach runs the subclass's injection, then
 * attaches this fragment as the presenter's view, and onDestroy detaches and drops it before the
 * base teardown.
 */
package com.torvaren.hospital.base;

import android.content.Context;

import javax.inject.Inject;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment {

    @Inject
    protected T basePresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initInject();
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }

    }

    protected abstract void initInject();

    @Override
    public void onDestroy() {
        if (basePresenter != null) {
            basePresenter.detachView();
            basePresenter = null;
        }
        super.onDestroy();
    }


}
