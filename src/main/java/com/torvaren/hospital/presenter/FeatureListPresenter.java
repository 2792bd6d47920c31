/*
 * Loads a hospital's feature list and deletes single features for the bound view. Both methods
 * send one DataHelper request through MyRxUtils with the RxJava IO scheduler and register it with
 * addSubscribe. The result goes to a Success or a Failed view callback depending on whether the
 * code equals HttpCode.SUCCESS. Stream errors go to the same Failed callback with the exception
 * message. Nothing is returned to the caller; results reach only the view.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.FeatureListContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.response.FeatureResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class FeatureListPresenter extends BaseMvpPresenter<FeatureListContract.IView> implements FeatureListContract.Presenter {
    private DataHelper dataHelper;

    @Inject
    FeatureListPresenter() {
        // The DataHelper is taken from the application component when the presenter is built and
        // is kept for every request.
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryFeature(long hospitalId) {
        addSubscribe(dataHelper.queryFeatures(hospitalId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<FeatureResponse>>>(baseView, true) {
                    // The parameter is typed as the raw HttpResult, so the list has to be cast out
                    // of getData.
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            // The cast is unchecked for elements: only the List type is checked at
                            // run time, and null data is passed on as null.
                            baseView.queryFeatureSuccess((List<FeatureResponse>) httpResult.getData());
                        } else {
                            baseView.queryFeatureFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // MySubscriber's onError runs before the attachment check, so its handling
                        // is not skipped when the view is gone.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.queryFeatureFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void deleteFeature(long id) {
        // The delete is sent by the given id; the list the view shows is not changed here, and the
        // view is only told whether it succeeded.
        addSubscribe(dataHelper.deleteFeature(id)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.deleteFeatureSuccess();
                        } else {
                            // A non-success code passes the server message on as it is, even when
                            // that message is empty.
                            baseView.deleteFeatureFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling comes first; the view callback follows only
                        // while the view is attached.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.deleteFeatureFailed(e.getMessage());
                    }
                }));
    }
}
