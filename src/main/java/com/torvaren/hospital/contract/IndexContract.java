/*
 * Contract for the index screen, whose presenter loads the hospital, the hospital's ads and a
 * district's carousel images, and also refreshes the token; each call reports back to the view.
 */
package com.torvaren.hospital.contract;

import com.torvaren.hospital.base.BasePresenter;
import com.torvaren.hospital.base.BaseView;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.pojo.response.AdResponse;

import java.util.List;

public interface IndexContract {
    interface IView extends BaseView {

        /**
         * getHospital takes the hospital id together with the token, as it does in the login
         * contract.
         */
        void getHospitalSuccess(Hospital hospital);

        void getHospitalFailed(String msg);

        void queryAdSuccess(List<AdResponse> adResponses);

        void queryAdFailed(String msg);

        /**
         * Carousel results are plain image strings, unlike the AdResponse objects that the ad
         * query returns.
         */
        void queryCarouselSuccess(List<String> images);

        void queryCarouselFailed(String msg);

        void flushTokenSuccess();

        void tokenError();

    }

    interface Presenter extends BasePresenter<IView> {
        void getHospital(long hospitalId, String token);

        void queryAds(long hospitalId);

        void queryCarousel(long districtId);

        /**
         * Takes the hospital id and the token. Results come back as flushTokenSuccess or
         * tokenError, which has no message argument.
         */
        void flushToken(String id, String token);
    }
}
