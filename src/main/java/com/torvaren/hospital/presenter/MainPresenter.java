/*
 * Backs the main screen: checking the server's app version and refreshing the saved token. Both
 * calls run through DataHelper and MyRxUtils.toMain with the io scheduler, register through
 * addSubscribe, and ignore replies once the view has detached. Failures of both calls go to
 * queryUpdateFailed, so token-refresh problems reach the view on the same callback as update
 * problems. The exception is a TOKEN_ERROR reply, which clears SpUtils and calls tokenError.
 */
package com.torvaren.hospital.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.MainContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.base.Version;
import com.torvaren.hospital.utils.SpUtils;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MainPresenter extends BaseMvpPresenter<MainContract.IView> implements MainContract.Presenter {

    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    MainPresenter(){

    }

    @Override
    public void update() {
        addSubscribe(dataHelper.update()
        .compose(MyRxUtils.toMain(Schedulers.io()))
        .subscribeWith(new MySubscriber<HttpResult<Version>>(baseView,false) {
            @Override
            public void onNext(HttpResult<Version> result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result.getCode() == HttpCode.SUCCESS) {
                    Version version = result.getData();
                    // A success with null data calls no view method.
                    if (version!=null) {
                        // Any difference between the server's code and the installed version code
                        // asks for an update, whether older or newer: server 5 with app 7 still
                        // calls shouldUpdate. SplashPresenter uses a strict greater-than instead.
                        if (!Integer.valueOf(version.getCode()).equals(AppUtils.getAppVersionCode())) {
                            baseView.shouldUpdate(version);
                        } else {
                            baseView.lastestVersion();
                        }
                    }
                } else {
                    String msg = result.getMsg();
                    // A failure reply with an empty or null message is dropped without telling the
                    // view; transport errors in onError are always reported.
                    if (TextUtils.isEmpty(msg)) return;
                    baseView.queryUpdateFailed(msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!isViewAttached()) {
                    return;
                }
                baseView.queryUpdateFailed(e.getMessage());
            }
        }));
    }

    @Override
    public void flushToken(String id, String token) {
        addSubscribe(dataHelper.flushToken(id,token)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<String>>(baseView,false) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == HttpCode.SUCCESS) {
                            // The new token is stored silently here: unlike IndexPresenter's
                            // version, no success callback reaches the view.
                            SpUtils.putString("token",result.getData());
                        }else if(result.getCode() == HttpCode.TOKEN_ERROR) {
                            SpUtils.clear();
                            baseView.tokenError();
                        }
                        else {
                            String msg = result.getMsg();
                            if (TextUtils.isEmpty(msg)) return;
                            baseView.queryUpdateFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.queryUpdateFailed(e.getMessage());
                    }
                }));
    }

}
