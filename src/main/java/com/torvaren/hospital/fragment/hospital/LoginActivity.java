/*
 * Runs login as two requests. onClick checks the fields and sends a LoginBody; loginSuccess then
 * asks the presenter for the hospital using the returned id and token. Only getHospitalSuccess
 * announces the login and closes the screen. If either step fails, the screen stays open and shows
 * the server message as a tip. The register and forget links open those screens on top of this
 * one.
 */
package com.torvaren.hospital.fragment.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.LoginContract;
import com.torvaren.hospital.event.LoginSuccessEvent;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.pojo.request.LoginBody;
import com.torvaren.hospital.pojo.response.LoginResponse;
import com.torvaren.hospital.presenter.LoginPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Login with phone and password. The login reply gives the hospital id and token; the hospital is
 * then loaded, which stores the session, and LoginSuccessEvent tells the tabs.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.IView {
    EditText etPhone;
    EditText etPassword;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ((CommonTitleBar) findViewById(R.id.titlebar)).setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        setOnClick(R.id.btn_login, R.id.txt_register, R.id.txt_forget);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                String phone = etPhone.getText().toString();
                String password = etPassword.getText().toString();
                // The phone is checked before the password, so when both are empty only the phone
                // tip shows.
                if (TextUtils.isEmpty(phone)) {
                    showTipMsg("请填写手机号");
                } else if (TextUtils.isEmpty(password)) {
                    showTipMsg("请填写密码");
                } else {
                    basePresenter.login(new LoginBody(phone, password));
                }
                break;
            case R.id.txt_register:
                // Login stays on the back stack. RegisterActivity and ForgetActivity call finish()
                // on success, which returns the user here to log in.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.txt_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void loginSuccess(LoginResponse response) {
        // Depends on the token having been copied into the response before this call; the id and
        // token are passed on exactly as received, without any check.
        basePresenter.getHospital(response.getId(), response.getToken());
    }

    @Override
    public void loginFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void getHospitalSuccess(Hospital hospital) {
        showTipMsg("登录成功");
        // Sent on the default bus before finish(), so only subscribers registered on
        // EventBus.getDefault() hear about the login.
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void getHospitalFailed(String msg) {
        showTipMsg(msg);
    }
}
