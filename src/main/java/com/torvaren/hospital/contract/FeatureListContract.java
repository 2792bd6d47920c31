/*
 * The presenter lists a hospital's features and deletes one by id; the view gets the list or a
 * failure message, and for a delete, success or failure.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.response.FeatureResponse;

import java.util.List;

public interface FeatureListContract {

    interface IView extends BaseView {
        void queryFeatureSuccess(List<FeatureResponse> features);

        void queryFeatureFailed(String msg);

        void deleteFeatureSuccess();

        void deleteFeatureFailed(String msg);
    }


    interface Presenter extends BasePresenter<IView> {
        void queryFeature(long hospitalId);

        void deleteFeature(long id);
    }
}
