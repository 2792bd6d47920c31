/*
 * Pairs a presenter that adds or edits an ad and uploads a file with the view callbacks that
 * report each outcome.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.request.AddAdRequest;
import com.torvaren.hospital.pojo.request.EditAdRequest;

public interface AddAdContract {

    interface IView extends BaseView {
        void addAdSuccess();

        void addAdFailed(String msg);

        void editAdSuccess();

        void editAdFailed(String msg);

        /**
         * The upload result comes back as a URL string, and a failure comes back as a message.
         */
        void uploadFileSuccess(String url);

        void uploadFileFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        void addAd(AddAdRequest request);

        void editAd(EditAdRequest request);

        void uploadFile(String file);
    }
}
