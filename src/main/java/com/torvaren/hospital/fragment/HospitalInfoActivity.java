/*
 * Displays the current hospital's stored profile without allowing edits: name, keyword tag, full
 * address, verification status, avatar, permit and licence images, and whether a map location is
 * set. initView binds the title bar and the views. initData then fetches the hospital from
 * HospitalUtils and fills each view, using "未知" (unknown) for blank text. The title bar's left
 * button is the only action, and it closes the page.
 */
package com.torvaren.hospital.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseActivity;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.utils.CityUtils;
import com.torvaren.hospital.utils.HospitalUtils;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class HospitalInfoActivity extends BaseActivity {

    CircleImageView imgAvatar;
    ImageView imgPermission;
    ImageView imgLicense;
    TextView txtHospitalName;
    TextView txtHospitalTag;
    TextView txtHospitalAddress;
    TextView txtHospitalLocation;
    TextView txtHospitalStatus;
    /**
     * Set in initData and null until then.
     */
    Hospital hospital = null;

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // The left button closes the page. Every other action is ignored.
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        //关闭当前页面
                        onBackPressedSupport();
                        break;
                    default:
                        break;
                }
            }
        });
        txtHospitalName = findViewById(R.id.txt_hospital_name);
        txtHospitalTag = findViewById(R.id.txt_hospital_tag);
        txtHospitalAddress = findViewById(R.id.txt_hospital_address);
        txtHospitalLocation = findViewById(R.id.txt_hospital_location);
        txtHospitalStatus = findViewById(R.id.txt_hospital_status);
        imgAvatar = findViewById(R.id.img_avatar);
        imgPermission = findViewById(R.id.img_permission);
        imgLicense = findViewById(R.id.img_license);
    }

    @Override
    protected void initData() {
        super.initData();
        // The result is used without a null check, so a hospital must be available when this
        // screen opens.
        hospital = HospitalUtils.getHospital();
        //基本信息
        String name = hospital.getName();
        if (TextUtils.isEmpty(name)) {
            // A blank name, keyword or street address each falls back to "未知".
            name = "未知";
        }
        txtHospitalName.setText(name);
        String keyWord = hospital.getKeyWord();
        keyWord = TextUtils.isEmpty(keyWord) ? "未知" : keyWord;
        txtHospitalTag.setText(keyWord);
        String address = hospital.getAddress();
        String addr = TextUtils.isEmpty(address) ? "未知" : address;
        int provinceId = hospital.getProvinceId();
        int cityId = hospital.getCityId();
        int districtId = hospital.getDistrictId();
        // The region text that CityUtils builds from the province, city and district ids comes
        // first, followed by the street part. With no street stored, the text ends in "未知".
        txtHospitalAddress.setText(CityUtils.getInstance().getAddress(provinceId, cityId, districtId) + addr);

        String status = "未知";
        // Codes 1 to 4 map to unverified, submitted, verification failed and verified. Any other
        // value, for example 0, keeps the default "未知".
        switch (hospital.getStatus()) {
            case 1:
                status = "未认证";
                break;
            case 2:
                status = "提交认证";
                break;
            case 3:
                status = "认证失败";
                break;
            case 4:
                status = "认证成功";
                break;
        }
        txtHospitalStatus.setText(status);

        //logo etc
        String headUrl = hospital.getHeadUrl();
        // Each image loads only when its URL is non-empty; otherwise the view keeps its current
        // content.
        if (!TextUtils.isEmpty(headUrl)) {
            Picasso.get().load(headUrl).into(imgAvatar);
        }
        String permissionUrl = hospital.getPermission();
        if (!TextUtils.isEmpty(permissionUrl)) {
            Picasso.get().load(permissionUrl).into(imgPermission);
        }
        String licenseUrl = hospital.getLicence();
        if (!TextUtils.isEmpty(licenseUrl)) {
            Picasso.get().load(licenseUrl).into(imgLicense);
        }
        //是否设置位置
        String longitude = hospital.getLongitude();
        String latitude = hospital.getLatitude();
        // The location counts as set only when both longitude and latitude are non-empty; having
        // only one shows "未定位" (not located).
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            txtHospitalLocation.setText("已定位");
        } else {
            txtHospitalLocation.setText("未定位");
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hospital_info;
    }
}
