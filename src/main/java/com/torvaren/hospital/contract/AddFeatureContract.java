/*
 * Presenter and view pair for adding or editing a feature, where each request object is answered
 * by its own success or failed callback.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.request.AddFeatureRequest;
import com.torvaren.hospital.pojo.request.EditFeatureRequest;

public interface AddFeatureContract {

    interface IView extends BaseView {
        void addFeatureSuccess();

        /**
         * Failure callbacks carry a message string; success callbacks carry nothing.
         */
        void addFeatureFailed(String msg);

        void editFeatureSuccess();

        void editFeatureFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        void addFeature(AddFeatureRequest request);

        void editFeature(EditFeatureRequest request);
    }
}
