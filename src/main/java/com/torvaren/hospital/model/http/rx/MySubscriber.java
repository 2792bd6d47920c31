package com.torvaren.hospital.model.http.rx;

import com.torvaren.hospital.base.BaseView;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber for one request: shows the view's loading state from the start until the request
 * completes or fails, when showLoading is set.
 */
public abstract class MySubscriber<T> extends ResourceSubscriber<T> {
    private final BaseView baseView;
    private final boolean showLoading;

    public MySubscriber(BaseView baseView, boolean showLoading) {
        this.baseView = baseView;
        this.showLoading = showLoading;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showLoading && baseView != null) {
            baseView.showLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        end();
    }

    @Override
    public void onComplete() {
        end();
    }

    private void end() {
        if (showLoading && baseView != null) {
            baseView.hideLoading();
        }
    }
}
