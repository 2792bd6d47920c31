/*
 * Drives a hospital's doctor-list screen: loading doctors, pinning a doctor to the top, deleting a
 * doctor and loading doctor level options. Each method starts one DataHelper request through
 * MyRxUtils with the RxJava IO scheduler, registers it with addSubscribe and reports to a matching
 * pair of view callbacks. A code equal to HttpCode.SUCCESS goes to the Success callback, with list
 * data cast from the raw result where there is data. Any other code passes the server message to
 * the Failed callback, and a stream error passes the exception message. Apart from the DataHelper,
 * no state is kept between calls.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.DoctorListContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.ConfigItem;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.response.DoctorResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class DoctorListPresenter extends BaseMvpPresenter<DoctorListContract.IView> implements DoctorListContract.Presenter {
    private DataHelper dataHelper;

    @Inject
    DoctorListPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryDoctor(long hospitalId) {
        addSubscribe(dataHelper.queryDoctors(hospitalId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
        .subscribeWith(new MySubscriber<HttpResult<List<DoctorResponse>>>(baseView, true) {
            // The parameter is typed as the raw HttpResult, so getData yields Object and has to be
            // cast to the list type declared on the subscriber.
            @Override
            public void onNext(HttpResult httpResult) {
                if (!isViewAttached()) {
                    return;
                }
                if (httpResult.getCode() == HttpCode.SUCCESS) {
                    // The cast only checks that the data is a List, because element types are not
                    // checked at run time; null data reaches the view as null.
                    baseView.queryDoctorSuccess((List<DoctorResponse>) httpResult.getData());
                } else {
                    baseView.queryDoctorFailed(httpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the attachment check, so MySubscriber's own error
                // handling still happens after the view is gone.
                super.onError(e);
                if (!isViewAttached()) {
                    return;
                }
                baseView.queryDoctorFailed(e.getMessage());
            }
        }));
    }

    @Override
    public void topDoctor(long doctorId) {
        // No data comes back from this request, so the doctor order on screen is not changed here;
        // the view is only told whether it succeeded.
        addSubscribe(dataHelper.topDoctor(doctorId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.topDoctorSuccess();
                        } else {
                            baseView.topDoctorFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.topDoctorFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void deleteDoctor(long doctorId) {
        // Like topDoctor, this returns no data, so the view has to update its own list when it
        // gets deleteDoctorSuccess.
        addSubscribe(dataHelper.deleteDoctor(doctorId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.deleteDoctorSuccess();
                        } else {
                            baseView.deleteDoctorFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.deleteDoctorFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void queryDoctorLevel(int type) {
        // The type value goes straight to queryByType, and the results come back as ConfigItem
        // entries instead of doctor records.
        addSubscribe(dataHelper.queryByType(type)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<ConfigItem>>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            // This is the same unchecked list cast as in queryDoctor, applied here
                            // to ConfigItem.
                            baseView.queryDoctorLevelSuccess((List<ConfigItem>) httpResult.getData());
                        } else {
                            baseView.queryDoctorLevelFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.queryDoctorLevelFailed(e.getMessage());
                    }
                }));
    }
}
