/*
 * Lets the user create a new hospital feature, which is a key and value pair, or change an
 * existing one. initView reads the launch intent: its type picks add or edit mode, and in edit
 * mode the passed FeatureResponse fills both fields and supplies the id to update. onClick checks
 * that both fields are non-empty, builds an AddFeatureRequest or EditFeatureRequest with the
 * hospital id from HospitalUtils, and hands it to the injected presenter. The presenter answers
 * through the four callbacks. On success the screen posts AddFeatureSuccessEvent so a subscribed
 * list can reload, then closes; on failure it only shows the message.
 */
package com.torvaren.hospital.fragment.feature;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.AddFeatureContract;
import com.torvaren.hospital.event.AddFeatureSuccessEvent;
import com.torvaren.hospital.pojo.request.AddFeatureRequest;
import com.torvaren.hospital.pojo.request.EditFeatureRequest;
import com.torvaren.hospital.pojo.response.FeatureResponse;
import com.torvaren.hospital.presenter.AddFeaturePresenter;
import com.torvaren.hospital.utils.HospitalUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

public class AddFeatureActivity extends BaseMvpActivity<AddFeaturePresenter> implements AddFeatureContract.IView {

    public static final String DEFAULT_ADDRESS = "1";
    /**
     * Intent extra key whose value is ENTER_TYPE_ADD or ENTER_TYPE_EDIT; FeatureListActivity sets
     * it when it opens this screen.
     */
    public static final String ENTER_TYPE = "type";
    public static final int ENTER_TYPE_ADD = 1;
    public static final int ENTER_TYPE_EDIT = 2;
    public static final String NOT_DEFAULT_ADDRESS = "2";

    CommonTitleBar commonTitleBar;
    EditText etFeatureKey;
    EditText etFeatureValue;
    Button btnConfirm;

    private int type;
    private FeatureResponse featureResponse;
    /**
     * Id of the feature being edited, copied from featureResponse in edit mode; it stays 0 in add
     * mode and is sent only inside EditFeatureRequest.
     */
    private long id;

    @Override
    protected void initView() {
        super.initView();
        // A missing extra falls back to add mode. Any other value takes the edit branches below,
        // and those read featureResponse.
        type = getIntent().getIntExtra(ENTER_TYPE, ENTER_TYPE_ADD);
        if (type == ENTER_TYPE_EDIT) {
            // An edit launch must carry a FeatureResponse under "feature": if the extra is absent
            // this is null, and the edit branch below calls its getters.
            featureResponse = (FeatureResponse) getIntent().getSerializableExtra("feature");
        }

        commonTitleBar = findViewById(R.id.titlebar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // left title bar button: go back
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        onBackPressedSupport();
                        break;

                }
            }
        });

        etFeatureKey = findViewById(R.id.et_feature_key);
        etFeatureValue = findViewById(R.id.et_feature_content);
        btnConfirm = findViewById(R.id.btn_add_feature);

        if (type == ENTER_TYPE_ADD) {
            commonTitleBar.getCenterTextView().setText("新增医院特色");
        } else {
            commonTitleBar.getCenterTextView().setText("修改医院特色");
            // Only non-empty values are prefilled, so a blank key or value leaves the field empty
            // with its hint showing.
            if (!TextUtils.isEmpty(featureResponse.getKeyWord())) {
                etFeatureKey.setText(featureResponse.getKeyWord());
            }

            if (!TextUtils.isEmpty(featureResponse.getValueWord())) {
                etFeatureValue.setText(featureResponse.getValueWord());
            }

            btnConfirm.setText("修改医院特色");
            // The id is saved here because onClick builds the edit request from this field, not
            // from featureResponse.
            id = featureResponse.getId();
        }

        setOnClick(btnConfirm.getId());
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add_feature) {
            String featureName = etFeatureKey.getText().toString();
            String featureValue = etFeatureValue.getText().toString();
            // The name is checked first, so with both fields empty only the name prompt appears;
            // either return stops before any request is built.
            if (TextUtils.isEmpty(featureName)) {
                showTipMsg("请填写医院特色名称");
                return;
            } else if (TextUtils.isEmpty(featureValue)) {
                showTipMsg("请填写医院特色内容");
                return;
            }

            if (type == ENTER_TYPE_ADD) {
                // For example, key "Parking" and value "Free" become a request for the current
                // hospital id with those two strings; edit mode sends the same data plus the saved
                // id.
                AddFeatureRequest request = new AddFeatureRequest(HospitalUtils.getHospitalId(), featureName, featureValue);
                basePresenter.addFeature(request);
            } else {
                EditFeatureRequest request = new EditFeatureRequest(HospitalUtils.getHospitalId(), featureName, featureValue, id);
                basePresenter.editFeature(request);
            }
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_feature;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void addFeatureSuccess() {
        showTipMsg("新增医院特色成功");
        // FeatureListActivity subscribes to this event and queries again, so the list shows the
        // new row once this screen closes.
        EventBus.getDefault().post(new AddFeatureSuccessEvent());
        onBackPressedSupport();
    }

    @Override
    public void addFeatureFailed(String msg) {
        // The screen stays open with the user's text still entered, so they can correct it and tap
        // confirm again.
        showTipMsg(msg);
    }

    @Override
    public void editFeatureSuccess() {
        showTipMsg("修改医院特色成功");
        // Edits post the same event type as adds, so one subscriber reloads the list for both.
        EventBus.getDefault().post(new AddFeatureSuccessEvent());
        onBackPressedSupport();
    }

    @Override
    public void editFeatureFailed(String msg) {
        showTipMsg(msg);
    }
}
