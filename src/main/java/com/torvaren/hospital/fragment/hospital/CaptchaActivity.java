/*
 * Shared logic for the captcha screens. initView wires the title bar's back button and both
 * buttons to onClick, which checks the fields and then calls the subclass's getCaptcha or submit.
 * Subclasses supply the presenter calls and the missing-password tip, and getCaptchaSuccess and
 * getCaptchaFailed report the send result as tips.
 */
package com.torvaren.hospital.fragment.hospital;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.base.BasePresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Base of the screens that send a captcha to a phone, then submit phone, captcha and a password:
 * each field is required, in that order, before any request.
 */
public abstract class CaptchaActivity<T extends BasePresenter> extends BaseMvpActivity<T> {
    EditText etPhone;
    EditText etCaptcha;
    EditText etPassword;

    protected abstract void getCaptcha(String phone);

    protected abstract void submit(String phone, String captcha, String password);

    /**
     * The tip shown when the password is missing.
     */
    protected abstract String passwordTip();

    @Override
    protected void initView() {
        super.initView();
        ((CommonTitleBar) findViewById(R.id.titlebar)).setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etCaptcha = findViewById(R.id.et_captcha);
        etPassword = findViewById(R.id.et_password);
        setOnClick(R.id.btn_get_captcha, R.id.btn_submit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three fields are read on every click, even for the captcha button, so initView must
        // have found them first.
        String phone = etPhone.getText().toString();
        String captcha = etCaptcha.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showTipMsg("请填写手机号");
        } else if (v.getId() == R.id.btn_get_captcha) {
            getCaptcha(phone);
        } else if (TextUtils.isEmpty(captcha)) {
            showTipMsg("请填写验证码");
        } else if (TextUtils.isEmpty(password)) {
            showTipMsg(passwordTip());
        } else {
            submit(phone, captcha, password);
        }
    }

    /**
     * The captcha argument is not used; only a fixed tip is shown.
     */
    public void getCaptchaSuccess(String captcha) {
        showTipMsg("验证码已发送");
    }

    public void getCaptchaFailed(String msg) {
        showTipMsg(msg);
    }
}
