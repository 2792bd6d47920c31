/*
 * Updates the brand from a map of parameters, and the view is told of success or given a failure
 * message.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;

import java.util.Map;

public interface EditBrandContract {
    interface IView extends BaseView {

        void updateBrandSuccess();

        void updateBrandFailed(String msg);

    }

    interface Presenter extends BasePresenter<IView> {
        void updateBrand(Map<String, Object> param);
    }
}
