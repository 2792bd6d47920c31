/*
 * Reads two typed coordinates rather than a point picked on a map. The confirm button parses both
 * fields and returns them to the caller, or shows a tip and stays open if either field does not
 * parse.
 */
package com.torvaren.hospital.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Picks the hospital's precise location as longitude and latitude, returned as RESULT_OK with
 * the double extras "longitude" and "latitude".
 */
public class SelectActivity extends BaseActivity {
    EditText etLongitude;
    EditText etLatitude;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select;
    }

    @Override
    protected void initView() {
        super.initView();
        ((CommonTitleBar) findViewById(R.id.titlebar)).setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
        etLongitude = findViewById(R.id.et_longitude);
        etLatitude = findViewById(R.id.et_latitude);
        setOnClick(R.id.btn_confirm);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        double longitude;
        double latitude;
        try {
            // An empty or non-numeric field throws NumberFormatException, which is caught below.
            // There is no range check, so a longitude of 200 passes.
            longitude = Double.parseDouble(etLongitude.getText().toString());
            latitude = Double.parseDouble(etLatitude.getText().toString());
        } catch (NumberFormatException e) {
            showTipMsg("请填写经度和纬度");
            return;
        }
        // The caller must read these values with getDoubleExtra. Leaving through the back button
        // keeps the default RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra("longitude", longitude).putExtra("latitude", latitude));
        finish();
    }
}
