/*
 * Changes the hospital's avatar in three steps. It compresses the picked image file with Tiny,
 * uploads the compressed file as a multipart part, and, if the upload succeeds, sends the returned
 * url as the hospital's head url. The url is kept in the avatar field between the upload step and
 * the final onNext, which passes it to the view on success. The request chain is built only inside
 * Tiny's callback, so nothing reaches the network until compression has finished. Attachment of
 * the view is checked before each report.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.SettingContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.utils.HospitalUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingPresenter extends BaseMvpPresenter<SettingContract.IView> implements SettingContract.Presenter {

    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    /**
     * Set in the flatMap step once an upload succeeds and read in onNext after the info update; it
     * keeps the last uploaded url between calls.
     */
    private String avatar;

    @Inject
    SettingPresenter() {

    }

    @Override
    public void changeAvatar(String path) {
        // No option is changed, so Tiny's default compression settings apply.
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();

        Tiny.getInstance()
            .source(path)
            .asFile()
            .withOptions(compressOptions)
            .compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable t) {
                    // Compression reports asynchronously through this callback. The upload chain
                    // starts only when compression succeeds; a failure goes to the view.
                    if (isSuccess) {
                        File file = new File(outfile);
                        // The whole compressed file becomes the request body, with media type
                        // multipart/form-data.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);

                        // The part is sent under the form field "file" and carries the compressed
                        // file's own name.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);

                        // upload the compressed image, then store its url as the hospital's head image
                        addSubscribe(dataHelper.uploadSingle(part)
                                .flatMap(new Function<HttpResult<String>, Flowable<HttpResult>>() {
                                    @Override
                                    public Flowable<HttpResult> apply(HttpResult<String> result) throws Exception {
                                        // A refused upload goes on to onNext as it is, with no
                                        // update sent.
                                        if (result.getCode() != HttpCode.SUCCESS) {
                                            return Flowable.just(result);
                                        }
                                        Map<String,Object> map = new HashMap<>();
                                        map.put("headUrl",result.getData());
                                        // The record to change is identified by
                                        // HospitalUtils.getHospitalId().
                                        map.put("id",HospitalUtils.getHospitalId());
                                        // onNext sees only the reply of the update call, so the
                                        // uploaded url has to be kept outside the chain for
                                        // changeAvatarSuccess.
                                        avatar = result.getData();
                                        return dataHelper.changHospitalInfo(map);
                                    }
                                })
                                .compose(MyRxUtils.toMain(Schedulers.io()))
                                .subscribeWith(new MySubscriber<HttpResult>(baseView,true) {
                                    @Override
                                    public void onNext(HttpResult result) {
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        // A success code here means both the upload and the update
                                        // passed; a failure code may come from either step,
                                        // because the flatMap forwards a refused upload.
                                        if (result.getCode() == HttpCode.SUCCESS) {
                                            baseView.changeAvatarSuccess(avatar);
                                        } else {
                                            baseView.changeAvatarFailed(result.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        baseView.changeAvatarFailed(e.getMessage());
                                    }
                                }));
                    } else if (isViewAttached()) {
                        // Compression failed: its Throwable's message goes to the view and no
                        // request is made.
                        baseView.changeAvatarFailed(t.getMessage());
                    }
                }
            });
    }

}
