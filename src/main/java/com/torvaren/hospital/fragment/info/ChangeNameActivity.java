/*
 * Renames the hospital: a button click reads the text field, rejects empty input with a tip and
 * sends a name-and-id map to the injected presenter. The typed name is kept so that the
 * presenter's success callback can store it through HospitalUtils and post it on the default
 * EventBus before closing the screen. A failure only shows the presenter's message.
 */
package com.torvaren.hospital.fragment.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.ChangeUserNameContract;
import com.torvaren.hospital.event.ChangeHospitalNameSuccessEvent;
import com.torvaren.hospital.presenter.ChangeUserNamePresenter;
import com.torvaren.hospital.utils.HospitalUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeNameActivity extends BaseMvpActivity<ChangeUserNamePresenter> implements ChangeUserNameContract.IView {
    Button btnChangeUserName;
    EditText etUserName;
    /**
     * This is set just before each request and read only in changeUserNameSuccess, so it holds the
     * last submitted name rather than the field's current text.
     */
    private String username;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initView() {
        super.initView();
        etUserName = findViewById(R.id.et_user_name);
        btnChangeUserName = findViewById(R.id.btn_change_username);

        this.setOnClick(R.id.btn_change_username);
    }

    @Override
    protected void initInject() {
        this.getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_change_username:
                String name = etUserName.getText().toString();
                // TextUtils.isEmpty catches "", but a name made only of spaces passes and is sent.
                if (TextUtils.isEmpty(name)) {
                    showTipMsg("请填写医院名称");
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                params.put("name", name);
                params.put("id", HospitalUtils.getHospitalId());
                // The name is saved here because the success callback receives no argument.
                this.username = name;
                basePresenter.changeUserName(params);
                break;
        }
    }

    @Override
    public void changeUserNameSuccess() {
        showTipMsg("医院名称修改成功");
        // The name is stored before the event is posted, so subscribers that read HospitalUtils
        // see the new value.
        HospitalUtils.setHospitalName(this.username);
        EventBus.getDefault().post(new ChangeHospitalNameSuccessEvent(this.username));
        this.onBackPressedSupport();
    }

    @Override
    public void changeUserNameFailed(String msg) {
        showTipMsg(msg);
    }
}
