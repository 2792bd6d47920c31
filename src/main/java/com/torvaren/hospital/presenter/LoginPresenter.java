/*
 * Handles the login screen's two server calls: logging in, then loading the hospital record. login
 * only reports the reply to the view and stores nothing. getHospital saves the hospital, the token
 * supplied by the caller and the login flag in SpUtils before reporting success. Both requests go
 * through DataHelper and MyRxUtils.toMain with the io scheduler, register with addSubscribe, and
 * drop any callback that arrives once the view has detached.
 */
package com.torvaren.hospital.presenter;

import com.torvaren.hospital.base.BaseMvpPresenter;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.contract.LoginContract;
import com.torvaren.hospital.model.DataHelper;
import com.torvaren.hospital.model.http.HttpCode;
import com.torvaren.hospital.model.http.rx.MyRxUtils;
import com.torvaren.hospital.model.http.rx.MySubscriber;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.base.HttpResultToken;
import com.torvaren.hospital.pojo.request.LoginBody;
import com.torvaren.hospital.pojo.response.LoginResponse;
import com.torvaren.hospital.utils.SpUtils;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginPresenter extends BaseMvpPresenter<LoginContract.IView> implements LoginContract.Presenter {

    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    LoginPresenter(){

    }

    @Override
    public void login(LoginBody loginBody) {
        addSubscribe(dataHelper.login(loginBody)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResultToken<LoginResponse>>(baseView,true) {
                    @Override
                    public void onNext(HttpResultToken<LoginResponse> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (response.getCode() == HttpCode.SUCCESS) {
                            LoginResponse loginResponse = response.getData();
                            if (loginResponse!=null) {
                                // The token arrives on the HttpResultToken envelope, not in the
                                // data, so it is copied onto the LoginResponse before the view
                                // gets it; a success with null data produces no callback.
                                loginResponse.setToken(response.getToken());
                                baseView.loginSuccess(loginResponse);
                            }
                        } else {
                            baseView.loginFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the attach check so MySubscriber handles every
                        // error, even for a detached view.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.loginFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void getHospital(long hospitalUserId,final String token) {
        addSubscribe(dataHelper.getHospital(hospitalUserId,token)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<Hospital>>(baseView,true) {
                    @Override
                    public void onNext(HttpResult<Hospital> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == HttpCode.SUCCESS) {
                            Hospital hospital = result.getData();
                            // A success with null data ends silently: nothing is saved and the
                            // view hears nothing.
                            if (hospital!=null) {
                                SpUtils.putObj("hospital",hospital);
                                // Saves the caller's token, not a value from the reply, next to
                                // "hospital" and "isLogin" set to true; IndexPresenter's
                                // getHospital writes the same keys.
                                SpUtils.putString("token",token);
                                SpUtils.putBoolean("isLogin",true);
                                baseView.getHospitalSuccess(hospital);
                            }
                        } else {
                            baseView.getHospitalFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.getHospitalFailed(e.getMessage());
                    }
                }));
    }

}
