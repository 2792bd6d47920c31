/*
 * Drives the index screen's network calls for ads, carousel images, token refresh and hospital
 * details. Each public method takes a request from the shared DataHelper, runs it through
 * MyRxUtils.toMain with the io scheduler, and hands the subscription to addSubscribe from
 * BaseMvpPresenter. Every callback first checks isViewAttached, so replies that arrive after the
 * view has gone are dropped rather than delivered. Replies are judged by their code against
 * HttpCode.SUCCESS. The success paths of flushToken and getHospital also write to SpUtils under
 * keys that LoginPresenter and MainPresenter use too.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.IndexContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.response.AdResponse;
import com.torvaren.hospital.utils.SpUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class IndexPresenter extends BaseMvpPresenter<IndexContract.IView> implements IndexContract.Presenter {

    /**
     * Read from the application component as the presenter is built, so MyApplication's component
     * must already exist when any presenter is constructed.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    IndexPresenter(){

    }

    @Override
    public void queryAds(long hospitalUserId) {
        // On a success code the ad list is passed from the envelope to the view as it is; any
        // other code passes the server's message instead.
        addSubscribe(dataHelper.queryAds(hospitalUserId)
            .compose(MyRxUtils.toMain(Schedulers.io()))
            .subscribeWith(new MySubscriber<HttpResult<List<AdResponse>>>(baseView,true) {
                @Override
                public void onNext(HttpResult<List<AdResponse>> result) {
                    // A reply reaching here after the view detached is ignored, so no view method
                    // runs on a screen that is gone; every callback below repeats this guard.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result.getCode() == HttpCode.SUCCESS) {
                        baseView.queryAdSuccess(result.getData());
                    } else {
                        baseView.queryAdFailed(result.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // super.onError runs before the attach check, so MySubscriber's own error
                    // handling still happens for a detached view.
                    super.onError(e);
                    if (!isViewAttached()) {
                        return;
                    }
                    baseView.queryAdFailed(e.getMessage());
                }
            }));
    }

    @Override
    public void queryCarousel(long districtId) {
        // The carousel reply is read untyped: its data is taken as one comma-separated string of
        // entries.
        addSubscribe(dataHelper.queryCarousel(districtId)
            .compose(MyRxUtils.toMain(Schedulers.io()))
            .subscribeWith(new MySubscriber<HttpResult>(baseView,true) {
                @SuppressWarnings("unchecked")
                @Override
                public void onNext(HttpResult result) {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result.getCode() == HttpCode.SUCCESS) {
                        List<String> list = new ArrayList<>();
                        // The data's string form is split on commas, e.g. "a.jpg,b.jpg" becomes
                        // ["a.jpg", "b.jpg"]; copying into an ArrayList gives the view a list it
                        // can resize, which the fixed-size Arrays.asList result would not allow.
                        list.addAll(Arrays.asList(result.getData().toString().split(",")));
                        baseView.queryCarouselSuccess(list);
                    } else {
                        baseView.queryCarouselFailed(result.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (!isViewAttached()) {
                        return;
                    }
                    baseView.queryCarouselFailed(e.getMessage());
                }
            }));
    }

    @Override
    public void flushToken(String id,String token) {
        addSubscribe(dataHelper.flushToken(id,token)
            .compose(MyRxUtils.toMain(Schedulers.io()))
            .subscribeWith(new MySubscriber<HttpResult<String>>(baseView,false) {
                @Override
                public void onNext(HttpResult<String> result) {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Success replaces the stored "token" with the one the server returned;
                    // TOKEN_ERROR wipes every SpUtils entry before telling the view; any other
                    // code gets no callback at all.
                    if (result.getCode() == HttpCode.SUCCESS) {
                        SpUtils.putString("token",result.getData());
                        baseView.flushTokenSuccess();
                    }else if(result.getCode() == HttpCode.TOKEN_ERROR) {
                        SpUtils.clear();
                        baseView.tokenError();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (!isViewAttached()) {
                        return;
                    }
                    // A transport error is reported as tokenError too, the same way as a
                    // server-side token rejection.
                    baseView.tokenError();
                }
            }));

    }

    @Override
    public void getHospital(long hospitalUserId,final String token) {
        addSubscribe(dataHelper.getHospital(hospitalUserId,token)
            .compose(MyRxUtils.toMain(Schedulers.io()))
            .subscribeWith(new MySubscriber<HttpResult<Hospital>>(baseView,true) {
                @Override
                public void onNext(HttpResult<Hospital> result) {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result.getCode() == HttpCode.SUCCESS) {
                        Hospital hospital = result.getData();
                        // A success with null data stops here: nothing is stored and the view gets
                        // no callback.
                        if (hospital!=null) {
                            SpUtils.putObj("hospital",hospital);
                            // Stores the token the caller passed in, not one read from the reply;
                            // together with "hospital" and "isLogin" it marks the session as
                            // logged in.
                            SpUtils.putString("token",token);
                            SpUtils.putBoolean("isLogin",true);
                            baseView.getHospitalSuccess(hospital);
                        }
                    } else {
                        baseView.getHospitalFailed(result.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (!isViewAttached()) {
                        return;
                    }
                    baseView.getHospitalFailed(e.getMessage());
                }
            }));
    }

}
