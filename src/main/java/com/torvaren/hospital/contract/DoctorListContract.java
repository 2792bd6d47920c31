/*
 * Contract for a doctor list whose presenter loads doctors and the doctor level options, and
 * deletes or tops a doctor by id. Each of the four calls has its own success and failed view
 * callbacks.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.ConfigItem;
import com.torvaren.hospital.pojo.response.DoctorResponse;

import java.util.List;

public interface DoctorListContract {

    interface IView extends BaseView {
        void queryDoctorSuccess(List<DoctorResponse> doctors);

        void queryDoctorFailed(String msg);

        /**
         * Level options come back as ConfigItem entries, the same type the add doctor form uses.
         */
        void queryDoctorLevelSuccess(List<ConfigItem> configItems);

        void queryDoctorLevelFailed(String msg);

        void deleteDoctorSuccess();

        void deleteDoctorFailed(String msg);

        void topDoctorSuccess();

        void topDoctorFailed(String msg);

    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * Takes a long id, as delete and top do; queryDoctorLevel takes an int config type instead.
         */
        void queryDoctor(long id);

        void queryDoctorLevel(int type);

        void deleteDoctor(long id);

        void topDoctor(long id);
    }
}
