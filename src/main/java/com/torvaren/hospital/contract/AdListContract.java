/*
 * Presenter and view pair for an ad list: the presenter queries a hospital's ads and deletes or
 * tops one by id, and each call answers through its own success or failed view callback.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.response.AdResponse;

import java.util.List;

public interface AdListContract {

    interface IView extends BaseView {
        void queryAdSuccess(List<AdResponse> ads);

        void queryAdFailed(String msg);

        void deleteAdSuccess();

        void deleteAdFailed(String msg);

        void topAdSuccess();

        void topAdFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        void queryAds(long hospitalId);

        void deleteAd(long id);

        void topAd(long id);
    }
}
