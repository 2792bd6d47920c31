/*
 * Checks at start-up whether the server offers a newer app version. The request runs through
 * DataHelper and MyRxUtils.toMain with the io scheduler and is registered with addSubscribe. Its
 * result is dropped if the view has detached. The outcome reaches the view as shouldUpdate,
 * lastestVersion or queryUpdateFailed.
 */
package com.torvaren.hospital.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.SplashContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.base.Version;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SplashPresenter extends BaseMvpPresenter<SplashContract.IView> implements SplashContract.Presenter {

    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    SplashPresenter(){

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
                    if (version!=null) {
                        // Only a strictly higher server code prompts an update: server 12 with app
                        // 11 calls shouldUpdate, while 11 or 10 against app 11 calls
                        // lastestVersion.
                        if (Integer.valueOf(version.getCode()) > AppUtils.getAppVersionCode()) {
                            baseView.shouldUpdate(version);
                        } else {
                            baseView.lastestVersion();
                        }
                    }
                } else {
                    String msg = result.getMsg();
                    // An empty failure message is swallowed, just as a success with null data
                    // calls nothing.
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
