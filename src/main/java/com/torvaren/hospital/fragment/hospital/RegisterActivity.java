/*
 * Fills in the captcha screen for registration. The phone goes to the presenter's captcha request,
 * and the three checked fields become a RegisterBody, with the captcha sent as code. On success
 * the screen shows a tip and closes, returning to the screen that opened it, such as login.
 */
package com.torvaren.hospital.fragment.hospital;

import android.os.Bundle;

import com.torvaren.hospital.R;
import com.torvaren.hospital.contract.RegisterContract;
import com.torvaren.hospital.pojo.request.RegisterBody;
import com.torvaren.hospital.presenter.RegisterPresenter;

/**
 * Registration: a captcha is sent to the phone, then phone, captcha and password register the
 * hospital, and the screen returns to login.
 */
public class RegisterActivity extends CaptchaActivity<RegisterPresenter> implements RegisterContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getCaptcha(String phone) {
        basePresenter.getCaptcha(phone);
    }

    @Override
    protected void submit(String phone, String captcha, String password) {
        basePresenter.register(new RegisterBody(phone, captcha, password));
    }

    @Override
    protected String passwordTip() {
        return "请填写密码";
    }

    @Override
    public void registerSuccess() {
        showTipMsg("注册成功，请登录");
        finish();
    }

    @Override
    public void registerFailed(String msg) {
        showTipMsg(msg);
    }
}
