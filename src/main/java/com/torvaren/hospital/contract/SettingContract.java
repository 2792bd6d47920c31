/*
 * The presenter changes the avatar from an image path, and the view gets the new avatar string or
 * a failure message.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;

public interface SettingContract {

    interface IView extends BaseView {

        void changeAvatarSuccess(String avatar);

        void changeAvatarFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {


        void changeAvatar(String imagePath);
    }
}
