/*
 * Registration contract: the presenter requests a captcha for a phone number and submits a
 * RegisterBody, and each call has a success callback and a failed one with a message.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.request.RegisterBody;

public interface RegisterContract {
    interface IView extends BaseView {

        void registerSuccess();

        void registerFailed(String msg);

        void getCaptchaSuccess(String captcha);

        void getCaptchaFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        void register(RegisterBody body);

        void getCaptcha(String phone);
    }
}
