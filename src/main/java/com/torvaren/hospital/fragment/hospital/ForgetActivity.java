package com.torvaren.hospital.fragment.hospital;

import android.os.Bundle;

import com.torvaren.hospital.R;
import com.torvaren.hospital.contract.ForgetContract;
import com.torvaren.hospital.pojo.request.ForgetBody;
import com.torvaren.hospital.presenter.ForgetPresenter;

/**
 * Forgotten password: a captcha is sent to the phone, then phone, captcha and the new password
 * reset it, and the screen returns to login.
 */
public class ForgetActivity extends CaptchaActivity<ForgetPresenter> implements ForgetContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_forget;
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
        basePresenter.forget(new ForgetBody(phone, captcha, password));
    }

    @Override
    protected String passwordTip() {
        return "请填写新密码";
    }

    @Override
    public void forgetSuccess() {
        showTipMsg("密码已重置，请登录");
        finish();
    }

    @Override
    public void forgetFailed(String msg) {
        showTipMsg(msg);
    }
}
