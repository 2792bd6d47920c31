/*
 * Changes the hospital account's password. initView makes the title bar's left button close the
 * screen and registers the submit button. On a click, the code checks that the old, new and
 * confirm fields are non-empty and then that new equals confirm, stopping at the first failure
 * with a tip. A valid form becomes a ChangePasswordRequest with the hospital id and goes to the
 * injected presenter. On success the presenter's callback shows a tip and closes the screen; on
 * failure it only shows the message.
 */
package com.torvaren.hospital.fragment.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.ChangePasswordContract;
import com.torvaren.hospital.pojo.request.ChangePasswordRequest;
import com.torvaren.hospital.presenter.ChangePasswordPresenter;
import com.torvaren.hospital.utils.HospitalUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter> implements ChangePasswordContract.IView {

    EditText etOldPassword;
    EditText etNewPassword;
    EditText etPasswordConfirm;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // Only the left button closes the screen. Every other action is ignored.
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        onBackPressedSupport();
                        break;
                }
            }
        });


        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);

        setOnClick(R.id.btn_change_password);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_change_password:
                String oldPassword = etOldPassword.getText().toString();
                String newPassword = etNewPassword.getText().toString();
                String passwordConfirm = etPasswordConfirm.getText().toString();

                // The empty checks run before the equality check, so an empty confirm field gets
                // its own tip instead of a mismatch message.
                if (TextUtils.isEmpty(oldPassword)) {
                    showTipMsg("请填写旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    showTipMsg("请填写新密码");
                    return;
                }
                if (TextUtils.isEmpty(passwordConfirm)) {
                    showTipMsg("请填写确认密码");
                    return;
                }
                // The comparison is exact, so "abc1" and "abc1 " differ and a trailing space makes
                // the check fail.
                if (!newPassword.equals(passwordConfirm)) {
                    showTipMsg("新密码与确认密码不一致");
                    return;
                }

                // The new password is never compared with the old one, so submitting the same
                // value for both still reaches the presenter.
                ChangePasswordRequest changePasswordRequest =
                        new ChangePasswordRequest(HospitalUtils.getHospitalId(), oldPassword, newPassword);

                basePresenter.changePassword(changePasswordRequest);
                break;
        }
    }

    @Override
    public void changePasswordSuccess() {
        showTipMsg("修改密码成功");
        // The screen closes only here; after a failure the fields stay filled, so the user can
        // correct them and retry.
        onBackPressedSupport();
    }

    @Override
    public void changePasswordFailed(String msg) {
        showTipMsg(msg);
    }
}
