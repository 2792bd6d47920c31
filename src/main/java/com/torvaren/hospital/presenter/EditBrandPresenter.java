/*
 * Saves brand edits for the bound view by sending the field map through DataHelper's hospital-info
 * update. The request runs through MyRxUtils with the RxJava IO scheduler and is registered with
 * addSubscribe. A SUCCESS code calls updateBrandSuccess. Any other code, or a stream error, calls
 * updateBrandFailed with the server message or the exception message.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.EditBrandContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class EditBrandPresenter extends BaseMvpPresenter<EditBrandContract.IView> implements EditBrandContract.Presenter {
    private DataHelper dataHelper;

    @Inject
    EditBrandPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void updateBrand(Map<String, Object> map) {
        // The map is passed on unchanged; this presenter chooses no keys and checks no values.
        addSubscribe(dataHelper.changHospitalInfo(map)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // If the view was detached before the response came back, the result is
                        // dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.updateBrandSuccess();
                        } else {
                            baseView.updateBrandFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // MySubscriber's own onError runs first, whether or not the view is still
                        // attached.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.updateBrandFailed(e.getMessage());
                    }
                }));
    }
}
