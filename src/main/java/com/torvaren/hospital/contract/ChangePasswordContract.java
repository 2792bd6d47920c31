/*
 * The presenter sends a ChangePasswordRequest, and the view hears back through
 * changePasswordSuccess or through changePasswordFailed with a message.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.request.ChangePasswordRequest;

public interface ChangePasswordContract {

    interface IView extends BaseView {
        void changePasswordSuccess();

        void changePasswordFailed(String msg);
    }


    interface Presenter extends BasePresenter<IView> {
        /**
         * Single call whose outcome arrives through the two view callbacks.
         */
        void changePassword(ChangePasswordRequest changePasswordRequest);
    }
}
