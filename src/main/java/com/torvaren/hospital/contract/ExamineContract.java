/*
 * The presenter loads the hospital, uploads images and calls startExamine with a parameter map,
 * and each of these reports to its own view callback.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.base.Hospital;

import java.util.Map;

public interface ExamineContract {

    interface IView extends BaseView {
        void getHospitalSuccess(Hospital hospital);

        void getHospitalFailed(String msg);

        /**
         * Takes an int request next to the URL, which matches the second argument of uploadFile.
         */
        void uploadFileSuccess(String url, int request);

        void uploadFileFailed(String msg);

        void startExamineSuccess();

        void startExamineFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * Needs both the hospital id and the token.
         */
        void getHospital(long hospitalId, String token);

        void uploadFile(String imagePath, int request);

        void startExamine(Map<String, Object> params);
    }
}
