/*
 * Shows the current hospital's brand introduction as read-only text, with a left title-bar button
 * that closes the screen. initView binds the title bar and text view, and initData then fills the
 * text from HospitalUtils, so initData depends on txtBrand already being bound.
 */
package com.torvaren.hospital.fragment.brand;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseActivity;
import com.torvaren.hospital.utils.HospitalUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BrandActivity extends BaseActivity {

    TextView txtBrand;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_brand;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar commonTitleBar = findViewById(R.id.titlebar) ;
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button closes the screen; every other action is ignored.
                if(action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });

        txtBrand = findViewById(R.id.txt_brand) ;

    }

    @Override
    protected void initData() {
        super.initData();
        String brand = HospitalUtils.getHospital().getBrandIntroduce();
        // An empty or null introduction is replaced by a fixed prompt asking the user to add brand
        // information, so the text view never shows an empty string.
        if(TextUtils.isEmpty(brand)){
            brand = "暂无任何品牌信息，请到医院中心添加品牌信息";
        }
        txtBrand.setText(brand);
    }
}
