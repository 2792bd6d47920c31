/*
 * Sends a user-name change to the server and reports the result to the bound view. changeUserName
 * passes its field map to the same DataHelper hospital-info update that other presenters use. The
 * request runs through MyRxUtils with the RxJava IO scheduler and is registered with addSubscribe.
 * A SUCCESS code calls changeUserNameSuccess. Any other code, or a stream error, calls
 * changeUserNameFailed with the server message or the exception message.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.ChangeUserNameContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class ChangeUserNamePresenter extends BaseMvpPresenter<ChangeUserNameContract.IView> implements ChangeUserNameContract.Presenter {
    private DataHelper dataHelper;

    @Inject
    ChangeUserNamePresenter() {
        // The DataHelper is read from the application component instead of being injected, so that
        // component has to exist before this presenter is built.
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void changeUserName(Map<String, Object> map) {
        addSubscribe(dataHelper.changHospitalInfo(map)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The response can arrive after the view is detached; in that case nothing
                        // is reported.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.changeUserNameSuccess();
                        } else {
                            baseView.changeUserNameFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, even when the view is gone; only the
                        // view callback is skipped.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.changeUserNameFailed(e.getMessage());
                    }
                }));
    }
}
