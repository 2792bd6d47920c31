/*
 * The splash presenter only checks for updates, answered by shouldUpdate with a Version,
 * lastestVersion, or a failure message; unlike the main contract, it has no token refresh.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.base.Version;

public class SplashContract {
    public interface IView extends BaseView {

        void shouldUpdate(Version version);

        void lastestVersion();

        void queryUpdateFailed(String msg);

    }

    public interface Presenter extends BasePresenter<IView> {
        void update();
    }
}
