/*
 * Runs the registration screen's two requests: asking the server to send a captcha for a phone
 * number, and submitting the registration form. Each goes through DataHelper and MyRxUtils.toMain
 * with the io scheduler, registers with addSubscribe, and skips the view once it has detached.
 * Server-side failures reach the view only when they carry a non-empty message, while transport
 * errors are always passed on.
 */
package com.torvaren.hospital.presenter;

import android.text.TextUtils;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.RegisterContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.request.RegisterBody;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RegisterPresenter extends BaseMvpPresenter<RegisterContract.IView> implements RegisterContract.Presenter {

    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    RegisterPresenter(){

    }

    @Override
    public void getCaptcha(String phone) {
        addSubscribe(dataHelper.getCaptcha(phone)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<String>>(baseView,true) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == HttpCode.SUCCESS) {
                            // The reply's data string goes to the view unchanged.
                            baseView.getCaptchaSuccess(result.getData());
                        } else {
                            String msg = result.getMsg();
                            // An empty or null message ends the call with no view callback, so the
                            // view gets neither success nor failure.
                            if (TextUtils.isEmpty(msg)) return;
                            baseView.getCaptchaFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so MySubscriber sees the error even when the
                        // view has detached.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.getCaptchaFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void register(RegisterBody registerBody) {
        // The reply is read untyped; only its code and message are used.
        addSubscribe(dataHelper.register(registerBody)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView,true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == HttpCode.SUCCESS) {
                            baseView.registerSuccess();
                        } else {
                            String msg = result.getMsg();
                            if (TextUtils.isEmpty(msg)) return;
                            baseView.registerFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.registerFailed(e.getMessage());
                    }
                }));
    }

}
