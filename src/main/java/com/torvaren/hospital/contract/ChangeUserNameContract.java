/*
 * Renames the user through a presenter that takes a loose parameter map, and reports success or a
 * failure message to the view.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;

import java.util.Map;

public interface ChangeUserNameContract {
    interface IView extends BaseView {
        void changeUserNameSuccess();

        void changeUserNameFailed(String msg);
    }


    interface Presenter extends BasePresenter<IView> {
        void changeUserName(Map<String, Object> param);
    }
}
