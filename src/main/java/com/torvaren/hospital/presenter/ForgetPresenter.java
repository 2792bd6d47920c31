/*
 * Runs the forgotten-password flow: asking for a captcha for a user name and sending the reset
 * request. Each call goes through DataHelper and MyRxUtils with the RxJava IO scheduler and is
 * registered with addSubscribe. Unlike the other presenters, a non-success response with a null or
 * empty message is dropped with no view callback, so the view hears nothing in that case. Stream
 * errors always reach the Failed callback while the view is attached.
 */
package com.torvaren.hospital.presenter;

import android.text.TextUtils;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.ForgetContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.request.ForgetBody;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ForgetPresenter extends BaseMvpPresenter<ForgetContract.IView> implements ForgetContract.Presenter {
    private DataHelper dataHelper;

    @Inject
    ForgetPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void getCaptcha(String userName) {
        addSubscribe(dataHelper.getCaptcha(userName)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<String>>(baseView, true) {
                    // The result is typed HttpResult of String, so getData needs no cast here.
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (stringHttpResult.getCode() == HttpCode.SUCCESS) {
                            // The captcha data is passed to the view as it is, which may be null.
                            baseView.getCaptchaSuccess(stringHttpResult.getData());
                        } else {
                            String msg = stringHttpResult.getMsg();
                            // TextUtils.isEmpty is true for null or zero-length text, and in
                            // either case the method returns without calling getCaptchaFailed.
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            baseView.getCaptchaFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Stream errors are not filtered for empty messages the way server
                        // failures are, so getCaptchaFailed can receive null here.
                        baseView.getCaptchaFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void forget(ForgetBody body) {
        // The ForgetBody goes to DataHelper unchanged; none of its fields are checked here.
        addSubscribe(dataHelper.forget(body)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.forgetSuccess();
                        } else {
                            String msg = httpResult.getMsg();
                            // A failure code with a null or empty message ends here, and
                            // forgetFailed is not called.
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            baseView.forgetFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // e.getMessage() can be null, and it is passed on without the emptiness
                        // check used above.
                        baseView.forgetFailed(e.getMessage());
                    }
                }));
    }
}
