/*
 * Login contract: the presenter submits a LoginBody and separately loads the hospital by id and
 * token, and the view receives the LoginResponse or the Hospital, or a failure message.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.pojo.request.LoginBody;
import com.torvaren.hospital.pojo.response.LoginResponse;

public interface LoginContract {
    interface IView extends BaseView {

        void loginSuccess(LoginResponse response);

        void loginFailed(String msg);

        void getHospitalSuccess(Hospital hospital);

        void getHospitalFailed(String msg);

    }

    interface Presenter extends BasePresenter<IView> {
        void login(LoginBody body);

        void getHospital(long hospitalId, String token);

    }
}
