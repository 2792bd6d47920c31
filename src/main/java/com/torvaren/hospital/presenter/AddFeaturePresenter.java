/*
 * Sends feature add and edit requests through DataHelper and reports each result to the view. Both
 * requests subscribe a MySubscriber to the call composed with MyRxUtils.toMain on the io scheduler
 * and register it with addSubscribe. A reply code of HttpCode.SUCCESS calls the success method.
 * Any other code passes the reply's msg to the failed method, and a stream error passes the
 * throwable's message.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.AddFeatureContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.request.AddFeatureRequest;
import com.torvaren.hospital.pojo.request.EditFeatureRequest;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddFeaturePresenter extends BaseMvpPresenter<AddFeatureContract.IView> implements AddFeatureContract.Presenter {

    private DataHelper dataHelper;

    /**
     * No injected arguments, so DataHelper is read from the application component at construction
     * time.
     */
    @Inject
    AddFeaturePresenter(){
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    /**
     * Adds a feature. The reply carries no data used here, only its code.
     */
    @Override
    public void addFeature(AddFeatureRequest addFeatureRequest) {
        addSubscribe(dataHelper.addFeature(addFeatureRequest)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Drops the reply if the view was detached while the request ran, so
                        // baseView is never called without a view.
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.addFeatureSuccess();
                        } else {
                            baseView.addFeatureFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first, so MySubscriber handles the error whether or
                        // not a view is attached.
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.addFeatureFailed(t.getMessage());
                    }
                })
        );
    }

    /**
     * Mirrors addFeature, using DataHelper.editFeature and the edit callbacks.
     */
    @Override
    public void editFeature(EditFeatureRequest editFeatureRequest) {
        addSubscribe(dataHelper.editFeature(editFeatureRequest)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.editFeatureSuccess();
                        } else {
                            baseView.editFeatureFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.editFeatureFailed(t.getMessage());
                    }
                })
        );
    }
}
