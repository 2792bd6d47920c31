/*
 * Sends a password change request through DataHelper and tells the view whether it worked. The
 * request is composed with MyRxUtils.toMain on the io scheduler, and its MySubscriber is
 * registered with addSubscribe. A code of HttpCode.SUCCESS calls changePasswordSuccess, while
 * other codes or stream errors call changePasswordFailed with a message.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.ChangePasswordContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.request.ChangePasswordRequest;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ChangePasswordPresenter extends BaseMvpPresenter<ChangePasswordContract.IView> implements ChangePasswordContract.Presenter {

    private DataHelper dataHelper;

    /**
     * DataHelper comes from the application component, not from injection.
     */
    @Inject
    ChangePasswordPresenter(){
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    /**
     * The request object is passed to DataHelper unchanged.
     */
    @Override
    public void changePassword(ChangePasswordRequest changePasswordRequest) {
        addSubscribe(dataHelper.changePassword(changePasswordRequest)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Ignores the reply once the view has been detached.
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS){
                            baseView.changePasswordSuccess();
                        }else{
                            baseView.changePasswordFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // MySubscriber's base error handling runs before the view check, so it
                        // happens even when no view is attached.
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.changePasswordFailed(t.getMessage());
                    }
                })
        );
    }
}
