package com.torvaren.hospital.fragment.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.ForgetContract;
import com.torvaren.hospital.pojo.request.ForgetBody;
import com.torvaren.hospital.presenter.ForgetPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Forgotten password: a captcha is sent to the phone, then phone, captcha and the new password
 * reset it, and the screen returns to login.
 */
public class ForgetActivity extends BaseMvpActivity<ForgetPresenter> implements ForgetContract.IView {
    EditText etPhone;
    EditText etCaptcha;
    EditText etPassword;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_forget;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ((CommonTitleBar) findViewById(R.id.titlebar)).setListener((v, action, extra) -> {
            if (action == 2) {
                onBackPressedSupport();
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etCaptcha = findViewById(R.id.et_captcha);
        etPassword = findViewById(R.id.et_password);
        setOnClick(R.id.btn_get_captcha, R.id.btn_forget);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone = etPhone.getText().toString();
        String captcha = etCaptcha.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showTipMsg("请填写手机号");
        } else if (v.getId() == R.id.btn_get_captcha) {
            basePresenter.getCaptcha(phone);
        } else if (TextUtils.isEmpty(captcha)) {
            showTipMsg("请填写验证码");
        } else if (TextUtils.isEmpty(password)) {
            showTipMsg("请填写新密码");
        } else {
            basePresenter.forget(new ForgetBody(phone, captcha, password));
        }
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

    @Override
    public void getCaptchaSuccess(String captcha) {
        showTipMsg("验证码已发送");
    }

    @Override
    public void getCaptchaFailed(String msg) {
        showTipMsg(msg);
    }
}
