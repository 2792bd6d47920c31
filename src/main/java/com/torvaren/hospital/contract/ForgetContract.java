/*
 * Drives the forget flow: the presenter requests a captcha for a phone number and submits a
 * ForgetBody, and each call is answered by a success or failure callback.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.request.ForgetBody;

public interface ForgetContract {
    interface IView extends BaseView {

        void forgetSuccess();

        void forgetFailed(String msg);

        void getCaptchaSuccess(String captcha);

        void getCaptchaFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        void forget(ForgetBody body);

        void getCaptcha(String phone);
    }
}
