/*
 * Pairs the doctor add and edit presenter with its view. Adding, editing, file upload and the
 * doctor level lookup each report back through a matching success callback or a failed callback
 * that carries a message.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.ConfigItem;
import com.torvaren.hospital.pojo.request.AddDoctorRequest;
import com.torvaren.hospital.pojo.request.EditDoctorRequest;

import java.util.List;

public interface AddDoctorContract {

    interface IView extends BaseView {
        void addDoctorSuccess();

        void addDoctorFailed(String msg);

        void editDoctorSuccess();

        void editDoctorFailed(String msg);

        void uploadFileSuccess(String url);

        void uploadFileFailed(String msg);

        /**
         * Level options arrive as a list of ConfigItem, the same type the doctor list's level
         * query returns.
         */
        void queryDoctorLevelSuccess(List<ConfigItem> configItems);

        void queryDoctorLevelFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        void addDoctor(AddDoctorRequest request);

        void editDoctor(EditDoctorRequest request);

        /**
         * The int config type is passed through as given; results come back through
         * queryDoctorLevelSuccess or queryDoctorLevelFailed.
         */
        void queryDoctorLevel(int type);

        void uploadFile(String file);
    }
}
