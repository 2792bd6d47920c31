/*
 * Handles the hospital review screen: loading a hospital record with a token, saving edited
 * details and then starting the review, and uploading images. getHospital saves the hospital, the
 * token and a logged-in flag in SpUtils when the server returns data. startExamine chains two
 * requests: the field map is saved through changHospitalInfo first, and the review is started only
 * after that save returns SUCCESS. uploadFile compresses the chosen image with Tiny, posts it as a
 * multipart part and hands the returned string and the caller's request code back to the view.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.ExamineContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.utils.HospitalUtils;
import com.torvaren.hospital.utils.SpUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ExaminePresenter extends BaseMvpPresenter<ExamineContract.IView> implements ExamineContract.Presenter {
    private DataHelper dataHelper;

    @Inject
    ExaminePresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void getHospital(long hospitalId,final String token) {
        addSubscribe(dataHelper.getHospital(hospitalId,token)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<Hospital>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<Hospital> httpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            Hospital hospital = httpResult.getData();
                            // A SUCCESS response with null data stops here with neither callback,
                            // so the view gets no result in that case.
                            if(hospital != null ){
                                // These three SpUtils writes happen only for a successful non-null
                                // result, and they finish before getHospitalSuccess is called.
                                SpUtils.putObj("hospital", hospital);
                                SpUtils.putString("token",token);
                                SpUtils.putBoolean("isLogin", true);
                                baseView.getHospitalSuccess(hospital);
                            }
                        } else {
                            baseView.getHospitalFailed(httpResult.getMsg());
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

    @Override
    public void startExamine(Map<String, Object> map) {
        // This first request saves the edited fields; if it fails, the review request is never
        // sent.
        addSubscribe(dataHelper.changHospitalInfo(map)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            // The hospital id comes from HospitalUtils, not from the submitted
                            // map.
                            long hospitalId = HospitalUtils.getHospitalId();
                            // The second request is started inside the first one's onNext and
                            // registered with addSubscribe as its own subscription.
                            addSubscribe(dataHelper.startExamine(hospitalId)
                                    .compose(MyRxUtils.toMain(Schedulers.io()))
                                    .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                                        @Override
                                        public void onNext(HttpResult httpResult) {
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (httpResult.getCode() == HttpCode.SUCCESS) {
                                                baseView.startExamineSuccess();
                                            } else {
                                                // Both steps report through the same
                                                // startExamineSuccess and startExamineFailed pair,
                                                // so the view cannot tell which request failed.
                                                baseView.startExamineFailed(httpResult.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            baseView.startExamineFailed(e.getMessage());
                                        }
                                    }));
                        } else {
                            baseView.startExamineFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.startExamineFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void uploadFile(String path, int request) {
        // Default compression options are used; no size or quality is set here.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // The upload starts only inside Tiny's callback, once b is true and s holds the path of
        // the compressed file.
        Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean b, String s, Throwable throwable) {
                if (b) {
                    File file = new File(s);
                    // The compressed file is sent with media type multipart/form-data under the
                    // form field name file, keeping the compressed file's own name.
                    RequestBody requestFile = RequestBody.create(
                            MediaType.parse("multipart/form-data"), file);

                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    addSubscribe(dataHelper.uploadSingle(body)
                            .compose(MyRxUtils.toMain(Schedulers.io()))
                            .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                                @Override
                                public void onNext(HttpResult httpResult) {
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    if (httpResult.getCode() == HttpCode.SUCCESS) {
                                        // On success the response data is cast to String and
                                        // passed to the view with the slot it was picked for.
                                        baseView.uploadFileSuccess((String) httpResult.getData(), request);
                                    } else {
                                        baseView.uploadFileFailed(httpResult.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The base handler runs first; uploadFileFailed is then called
                                    // only if the view is still attached.
                                    super.onError(e);
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    baseView.uploadFileFailed(e.getMessage());
                                }
                            }));
                } else if (isViewAttached()) {
                    // When compression fails, nothing is uploaded, and the throwable's message
                    // goes to the view if it is still attached.
                    baseView.uploadFileFailed(throwable.getMessage());
                }
            }
        });
    }
}
