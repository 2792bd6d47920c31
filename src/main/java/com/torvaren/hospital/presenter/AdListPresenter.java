/*
 * Runs the ad list actions for one view: listing a hospital's ads, moving an ad to the top, and
 * deleting an ad. Each action subscribes a MySubscriber to a DataHelper request composed with
 * MyRxUtils.toMain on the io scheduler, and passes the subscriber that subscribeWith returns to
 * addSubscribe. A reply code of HttpCode.SUCCESS reaches the view's success method; other codes
 * and stream errors reach the matching failed method with a message.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.AdListContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.response.AdResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class AdListPresenter extends BaseMvpPresenter<AdListContract.IView> implements AdListContract.Presenter {

    private DataHelper dataHelper;

    /**
     * Takes no injected arguments, so DataHelper is fetched from the application component when
     * the presenter is built.
     */
    @Inject
    AdListPresenter(){
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    /**
     * Loads the ads of one hospital by id. A SUCCESS reply hands its data to queryAdSuccess; any
     * other code passes the reply's msg to queryAdFailed.
     */
    @Override
    public void queryAds(long hospitalId) {
        addSubscribe(dataHelper.queryAds(hospitalId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<AdResponse>>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The reply may arrive after the view has been detached, and returning
                        // here keeps baseView from being called then.
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            // getData is cast to List<AdResponse> because onNext receives a raw
                            // HttpResult.
                            baseView.queryAdSuccess((List<AdResponse>) httpResult.getData());
                        } else {
                            baseView.queryAdFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs before the attachment check, so MySubscriber's own
                        // handling happens even when no view is attached.
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.queryAdFailed(t.getMessage());
                    }
                })
        );
    }

    /**
     * Moves one ad to the top by id. The reply carries no data the view uses, so only its code
     * chooses between topAdSuccess and topAdFailed.
     */
    @Override
    public void topAd(long adId) {
        addSubscribe(dataHelper.topAd(adId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.topAdSuccess();
                        } else {
                            baseView.topAdFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.topAdFailed(t.getMessage());
                    }
                })
        );
    }

    /**
     * Deletes one ad by id with the same routing as topAd: SUCCESS calls deleteAdSuccess, and
     * other codes or errors call deleteAdFailed with a message.
     */
    @Override
    public void deleteAd(long adId) {
        addSubscribe(dataHelper.deleteAd(adId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.deleteAdSuccess();
                        } else {
                            baseView.deleteAdFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.deleteAdFailed(t.getMessage());
                    }
                })
        );
    }
}
