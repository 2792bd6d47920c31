/*
 * Submits new and edited ads and uploads files for the add-ad view through DataHelper. Add and
 * edit subscribe a MySubscriber to their DataHelper request composed with MyRxUtils.toMain on the
 * io scheduler and register it with addSubscribe. SUCCESS replies go to the success method, and
 * other codes or errors go to the failed one. uploadFile first compresses the file with Tiny and
 * starts the upload inside Tiny's callback, so the upload request begins only after compression
 * ends.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.AddAdContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.request.AddAdRequest;
import com.torvaren.hospital.pojo.request.EditAdRequest;
import com.zxy.tiny.Tiny;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddAdPresenter extends BaseMvpPresenter<AddAdContract.IView> implements AddAdContract.Presenter {

    private DataHelper dataHelper;

    /**
     * No injected arguments; DataHelper comes from the application component at construction time.
     */
    @Inject
    AddAdPresenter(){
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    /**
     * Sends the ad request as given. The reply signals success only through its code, so no data
     * is passed to addAdSuccess.
     */
    @Override
    public void addAd(AddAdRequest addAdRequest) {
        addSubscribe(dataHelper.addAd(addAdRequest)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Drops the reply if the view detached while the request was running.
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.addAdSuccess();
                        } else {
                            baseView.addAdFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first, so MySubscriber handles the error even when no
                        // view is attached.
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.addAdFailed(t.getMessage());
                    }
                })
        );
    }

    /**
     * Same flow as addAd, but it uses DataHelper.editAd and the edit callbacks.
     */
    @Override
    public void editAd(EditAdRequest editAdRequest) {
        addSubscribe(dataHelper.editAd(editAdRequest)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == HttpCode.SUCCESS) {
                            baseView.editAdSuccess();
                        } else {
                            baseView.editAdFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) return;
                        baseView.editAdFailed(t.getMessage());
                    }
                })
        );

    }

    /**
     * Compression and upload form one chain. The upload is created inside Tiny's callback, so its
     * subscription is added with addSubscribe only after compression finishes, and the result
     * always reaches the view through uploadFileSuccess or uploadFileFailed.
     */
    @Override
    public void uploadFile(String filePath) {
        // Default options, so Tiny's own compression settings apply.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(filePath).asFile().withOptions(options).compress((boolean isSuccess, String outfile, Throwable t) -> {
            // If compression fails, nothing is uploaded and the view gets the failure.
            if (isSuccess) {
                // outfile is the compressed copy, so that file, not the one at filePath, is what
                // gets uploaded.
                File file = new File(outfile);
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The part's form field is named file, and the compressed file's own name is used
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
                                    // On SUCCESS the reply data is cast to String and passed to
                                    // the view as the upload result.
                                    baseView.uploadFileSuccess((String) httpResult.getData());
                                } else {
                                    baseView.uploadFileFailed(httpResult.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                if (!isViewAttached()) return;
                                baseView.uploadFileFailed(t.getMessage());
                            }
                        })
                );
            } else if (isViewAttached()) {
                // Here t is the compression error reported by Tiny, not a network error.
                baseView.uploadFileFailed(t.getMessage());
            }
        });
    }
}
