/*
 * Lets the user edit the hospital's brand introduction and submit it through the injected
 * EditBrandPresenter. The form is prefilled from HospitalUtils. A tap on the update button checks
 * the text and sends it, and the presenter answers through updateBrandSuccess or
 * updateBrandFailed.
 */
package com.torvaren.hospital.fragment.brand;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.EditBrandContract;
import com.torvaren.hospital.presenter.EditBrandPresenter;
import com.torvaren.hospital.utils.HospitalUtils;

import java.util.HashMap;
import java.util.Map;

public class EditBrandActivity extends BaseMvpActivity<EditBrandPresenter> implements EditBrandContract.IView{


    EditText etBrand ;
    /**
     * Text of the most recent submission, kept so updateBrandSuccess records exactly what was sent
     * even if the field changes while the request is pending.
     */
    String brand ;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_brand;
    }

    @Override
    protected void initView() {
        super.initView();
        etBrand = findViewById(R.id.et_brand) ;
        setOnClick(R.id.btn_update_brand);
    }

    @Override
    protected void initData() {
        super.initData();
        String brand = HospitalUtils.getHospital().getBrandIntroduce();
        // The field is prefilled only when an introduction exists; otherwise it keeps its layout
        // default.
        if(!TextUtils.isEmpty(brand)){
            etBrand.setText(brand);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_update_brand:
                brand = etBrand.getText().toString() ;
                // Empty input is rejected here with a tip, and no request is sent.
                if(TextUtils.isEmpty(brand)){
                    showTipMsg("请填写品牌信息");
                }else{
                    Map<String,Object> params = new HashMap<>() ;
                    // The request map carries only the hospital id and the new introduction under
                    // the key brandIntroduce.
                    params.put("id",HospitalUtils.getHospitalId());
                    params.put("brandIntroduce",brand);
                    basePresenter.updateBrand(params);
                }

                break;
        }
    }

    @Override
    public void updateBrandSuccess() {
        showTipMsg("更新品牌内容成功");
        // Stores the submitted text through HospitalUtils before the screen closes.
        HospitalUtils.setBrandIntroduce(brand);
        onBackPressedSupport();
    }

    @Override
    public void updateBrandFailed(String e) {
        showTipMsg(e);
    }
}
