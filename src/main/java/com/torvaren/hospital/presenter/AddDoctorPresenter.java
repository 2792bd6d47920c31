/*
 * Handles the add-doctor view's server work: adding and editing a doctor, loading the level
 * choices, and uploading a file. Each call subscribes a MySubscriber to a DataHelper request
 * composed with MyRxUtils.toMain on the io scheduler and registers it with addSubscribe. SUCCESS
 * replies go to the view's success method, and other codes or stream errors go to its failed
 * method with a message. uploadFile compresses with Tiny first and starts the upload from Tiny's
 * callback. Every callback that reaches the view first checks isViewAttached.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.AddDoctorContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.ConfigItem;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.request.AddDoctorRequest;
import com.torvaren.hospital.pojo.request.EditDoctorRequest;
import com.zxy.tiny.Tiny;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddDoctorPresenter extends BaseMvpPresenter<AddDoctorContract.IView> implements AddDoctorContract.Presenter {

    private DataHelper dataHelper;

    /**
     * No injected arguments; DataHelper is fetched from the application component when the
     * presenter is built.
     */
    @Inject
    AddDoctorPresenter(){
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }


    /**
     * Posts the new doctor. The reply's code alone decides between addDoctorSuccess and
     * addDoctorFailed, and the failed case receives the server's msg.
     */
    @Override
    public void addDoctor(AddDoctorRequest addDoctorRequest) {
        addSubscribe(dataHelper.addDoctor(addDoctorRequest)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Returns without touching baseView when the view was detached before the
                        // reply arrived.
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS){
                            baseView.addDoctorSuccess();
                        }else{
                            baseView.addDoctorFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError comes before the attachment check, so MySubscriber's
                        // handling runs even when no view is attached.
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.addDoctorFailed(t.getMessage());
                    }
                })
        );
    }

    /**
     * Same routing as addDoctor, but through DataHelper.editDoctor and the edit callbacks.
     */
    @Override
    public void editDoctor(EditDoctorRequest editDoctorRequest) {
        addSubscribe(dataHelper.editDoctor(editDoctorRequest)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS){
                            baseView.editDoctorSuccess();
                        }else{
                            baseView.editDoctorFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.editDoctorFailed(t.getMessage());
                    }
                })
        );
    }

    /**
     * The type argument is passed unchanged to queryByType. On SUCCESS the reply data is cast to
     * List<ConfigItem> for queryDoctorLevelSuccess.
     */
    @Override
    public void queryDoctorLevel(int type) {
        addSubscribe(dataHelper.queryByType(type)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<ConfigItem>>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS){
                            baseView.queryDoctorLevelSuccess((List<ConfigItem>) httpResult.getData());
                        }else{
                            baseView.queryDoctorLevelFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.queryDoctorLevelFailed(t.getMessage());
                    }
                })
        );
    }

    /**
     * Compresses the file at filePath with Tiny and uploads the compressed result. The upload
     * subscription is created inside Tiny's callback, so it exists only after compression ends.
     */
    @Override
    public void uploadFile(String filePath) {
        // Default options leave Tiny's compression settings unchanged.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(filePath).asFile().withOptions(options).compress((boolean isSuccess, String outfile, Throwable t) -> {
            // On a failed compression nothing is uploaded and the view receives the failure.
            if (isSuccess) {
                // outfile names the compressed copy, so that file is sent rather than the original
                // at filePath.
                File file = new File(outfile);
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The form field named file carries the compressed file, with the file's own name
                // as the filename.
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                addSubscribe(dataHelper.uploadSingle(body)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                            @Override
                            public void onNext(HttpResult httpResult) {
                                if (!isViewAttached()) return;
                                if (httpResult.getCode() == HttpCode.SUCCESS) {
                                    // The upload reply's data is cast to String before it reaches
                                    // the view.
                                    baseView.uploadFileSuccess((String) httpResult.getData());
                                } else {
                                    baseView.uploadFileFailed(httpResult.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Runs MySubscriber's own error handling before checking the view.
                                super.onError(t);
                                if (!isViewAttached()) return;
                                baseView.uploadFileFailed(t.getMessage());
                            }
                        })
                );
            } else if (isViewAttached()) {
                // Here t is Tiny's compression error, not a network error.
                baseView.uploadFileFailed(t.getMessage());
            }
        });
    }
}
