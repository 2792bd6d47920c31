/*
 * The main screen presenter checks for updates and refreshes the token, and the view hears
 * shouldUpdate with a Version, lastestVersion, a failure message, or tokenError.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.base.Version;

public class MainContract {
    public interface IView extends BaseView {

        void shouldUpdate(Version version);

        void lastestVersion();

        void queryUpdateFailed(String msg);

        void tokenError();
    }

    public interface Presenter extends BasePresenter<IView> {
        void update();

        void flushToken(String id, String token);
    }
}
