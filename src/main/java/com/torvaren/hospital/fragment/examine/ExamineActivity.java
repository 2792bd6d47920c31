/*
 * Runs the hospital verification screen: it loads the hospital record, fills a form with it, and
 * shows one of four panels chosen by the record's status. Picked images are uploaded through the
 * presenter, and each upload result is matched back to its slot by the request code it was started
 * with. Only URLs returned from uploads are kept in the avatar, permission and license fields. On
 * submit the fields are checked in a fixed order, sent as one map, and on success the screen moves
 * to the in-progress step and posts an event for other screens.
 */
package com.torvaren.hospital.fragment.examine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.githang.stepview.StepView;
import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.ExamineContract;
import com.torvaren.hospital.event.StartExamineSuccessEvent;
import com.torvaren.hospital.map.SelectActivity;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.presenter.ExaminePresenter;
import com.torvaren.hospital.utils.AddressPickTask;
import com.torvaren.hospital.utils.CityUtils;
import com.torvaren.hospital.utils.HospitalUtils;
import com.torvaren.hospital.utils.LoginUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view callbacks that ExaminePresenter calls back into after getHospital,
 * uploadFile and startExamine finish.
 */
public class ExamineActivity extends BaseMvpActivity<ExaminePresenter> implements ExamineContract.IView {

    /**
     * The first three codes travel with each upload and come back in uploadFileSuccess, so they
     * must stay distinct. REQUEST_ADDRESS is used only for the map screen result.
     */
    public static final int REQUEST_AVATAR = 1, REQUEST_PERMISSION = 2, REQUEST_LICENSE = 3, REQUEST_ADDRESS = 12;

    Hospital hospital;

    CommonTitleBar titleBar;
    StepView stepView;
    ImageView imgAvatarAdd;
    ImageView imgAvatar;
    EditText etHospitalName;
    TextView cityPicker;
    EditText etAddressDetail;
    EditText etHospitalTag;
    ImageView imgPermissionAdd;
    ImageView imgPermission;
    ImageView imgLicenseAdd;
    ImageView imgLicense;
    TextView txtPreciseAddress;
    Button btnCompleteInfo;
    ScrollView svCompleteInfo;
    LinearLayout llError;
    TextView txtReason;
    LinearLayout llIng;
    LinearLayout llEd;

    /**
     * Zero means "not chosen": both submit validation and initHospitalInfo test against 0.
     */
    private int provinceId, cityId, districtId;
    /**
     * avatar, permission and license hold URLs (from the server record or from uploadFileSuccess),
     * not local file paths.
     */
    private String avatar, permission, license, name, address, tag;
    /**
     * 0 means no precise location; a real coordinate of exactly 0 would also be rejected on
     * submit.
     */
    private double longitude, latitude;

    @Override
    protected void initView() {
        super.initView();
        ((CommonTitleBar) findViewById(R.id.titlebar)).setListener((v, action, extra) -> {
            // 左侧返回按钮
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
        stepView = findViewById(R.id.step_view);
        imgAvatarAdd = findViewById(R.id.img_avatar_add);
        imgAvatar = findViewById(R.id.img_avatar);
        etHospitalName = findViewById(R.id.et_hospital_name);
        cityPicker = findViewById(R.id.city_picker);
        etAddressDetail = findViewById(R.id.et_address_detail);
        etHospitalTag = findViewById(R.id.et_hospital_tag);
        imgPermissionAdd = findViewById(R.id.img_permission_add);
        imgPermission = findViewById(R.id.img_permission);
        imgLicenseAdd = findViewById(R.id.img_license_add);
        imgLicense = findViewById(R.id.img_license);
        txtPreciseAddress = findViewById(R.id.txt_precise_address);
        btnCompleteInfo = findViewById(R.id.btn_complete_info);
        svCompleteInfo = findViewById(R.id.sv_complete_info);
        llError = findViewById(R.id.ll_error);
        txtReason = findViewById(R.id.txt_reason);
        llIng = findViewById(R.id.ll_ing);
        llEd = findViewById(R.id.ll_ed);
        // Every id listed here is routed to onClick below, including both repeat-verification
        // buttons.
        setOnClick(R.id.img_avatar_add, R.id.img_avatar, R.id.city_picker, R.id.img_permission_add, R.id.img_permission
                , R.id.img_license_add, R.id.img_license, R.id.btn_complete_info, R.id.txt_precise_address,R.id.btn_repeat_examine_ed
        ,R.id.btn_repeat_examine_error);
    }

    /**
     * A new task is built and executed on every tap of the city picker.
     */
    private void initCityPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showTipMsg("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Without a county only the province and city ids change, and districtId keeps
                // whatever value it held before.
                if (county == null) {
                    cityPicker.setText(province.getAreaName() + " " + city.getAreaName());
                    // The area ids are strings parsed to int; a non-numeric id throws
                    // NumberFormatException.
                    provinceId = Integer.valueOf(province.getAreaId());
                    cityId = Integer.valueOf(city.getAreaId());
                } else {
                    cityPicker.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                    provinceId = Integer.valueOf(province.getAreaId());
                    cityId = Integer.valueOf(city.getAreaId());
                    districtId = Integer.valueOf(county.getAreaId());
                }
            }
        });
        task.execute();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_avatar_add:
                // The avatar picker crops at 1:1, so onActivityResult reads the cut path for
                // REQUEST_AVATAR.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩
                        .withAspectRatio(1, 1)//裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .minimumCompressSize(100)
                        .forResult(REQUEST_AVATAR);
                break;
            // Tapping the shown avatar opens the same picker as the add icon, so it replaces the
            // current image.
            case R.id.img_avatar:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩
                        .withAspectRatio(1, 1)//裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .minimumCompressSize(100)
                        .forResult(REQUEST_AVATAR);
                break;
            case R.id.city_picker:
                initCityPicker();
                break;
            case R.id.img_permission_add:
                // Permission and license pickers do not crop, so their results are read from the
                // compressed path.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .compress(true)// 是否压缩
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .forResult(REQUEST_PERMISSION);
                break;
            case R.id.img_permission:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .compress(true)// 是否压缩
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .forResult(REQUEST_PERMISSION);
                break;
            case R.id.img_license_add:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .compress(true)// 是否压缩
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .forResult(REQUEST_LICENSE);
                break;
            case R.id.img_license:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .compress(true)// 是否压缩
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .forResult(REQUEST_LICENSE);
                break;
            case R.id.btn_complete_info:
                // These locals shadow the fields of the same names, so submission always uses what
                // the edit texts show right now.
                String name = etHospitalName.getText().toString();
                String address = etAddressDetail.getText().toString();
                String tag = etHospitalTag.getText().toString();
                // Checks run in order and the first failure shows its tip and sends nothing. An
                // avatar equal to the fixed URL here is treated the same as no avatar.
                if (TextUtils.isEmpty(avatar) || avatar.equals("https://assets.example/assets-store/1df0262b3188ee3ed8a155051c9e9efd.jpg"))
                    showTipMsg("请上传医院头像");
                else if (TextUtils.isEmpty(name))
                    showTipMsg("请填写医院名称");
                else if (provinceId == 0 || cityId == 0 || districtId == 0)
                    showTipMsg("请选择医院地址");
                else if (TextUtils.isEmpty(address))
                    showTipMsg("请填写医院详细地址");
                else if (longitude == 0 || latitude == 0)
                    showTipMsg("请选择医院精确地址");
                else if (TextUtils.isEmpty(tag))
                    showTipMsg("请填写医院标签");
                else if (TextUtils.isEmpty(permission))
                    showTipMsg("请上传医疗机构职业许可证");
                else if (TextUtils.isEmpty(license))
                    showTipMsg("请上传工商营业执照");
                else {
                    // The license URL is sent under the key "licence", and the id comes from
                    // HospitalUtils rather than from the loaded record.
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", HospitalUtils.getHospitalId());
                    map.put("headUrl", avatar);
                    map.put("provinceId", provinceId);
                    map.put("cityId", cityId);
                    map.put("districtId", districtId);
                    map.put("address", address);
                    map.put("latitude", latitude);
                    map.put("longitude", longitude);
                    map.put("keyWord", tag);
                    map.put("permission", permission);
                    map.put("licence", license);
                    map.put("name", name);
                    // The presenter answers through startExamineSuccess or startExamineFailed.
                    basePresenter.startExamine(map);
                }
                break;
            case R.id.btn_repeat_examine_ed:
                // Both repeat buttons just reopen the form at step 1 without refetching, so the
                // fields keep the values loaded earlier.
                stepView.selectedStep(1);
                svCompleteInfo.setVisibility(View.VISIBLE);
                llIng.setVisibility(View.GONE);
                llEd.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                break;
            case R.id.btn_repeat_examine_error:
                stepView.selectedStep(1);
                svCompleteInfo.setVisibility(View.VISIBLE);
                llIng.setVisibility(View.GONE);
                llEd.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                break;
            case R.id.txt_precise_address:
                // If either location permission is denied the callback does nothing and the map
                // screen is not opened.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                // 申请权限成功
                                startActivityForResult(new Intent(this, SelectActivity.class), REQUEST_ADDRESS);
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and map screens return without RESULT_OK and leave every field
        // unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 图片选择结果回调
            switch (requestCode) {
                case REQUEST_AVATAR:
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    basePresenter.uploadFile(selectList.get(0).getCutPath(), requestCode);
                    break;
                case REQUEST_PERMISSION:
                    basePresenter.uploadFile(selectList.get(0).getCompressPath(), requestCode);
                    break;
                case REQUEST_LICENSE:
                    basePresenter.uploadFile(selectList.get(0).getCompressPath(), requestCode);
                    break;
                case REQUEST_ADDRESS:
                    // Missing extras default to 0, which the submit check treats as not chosen.
                    longitude = data.getDoubleExtra("longitude", 0);
                    latitude = data.getDoubleExtra("latitude", 0);
                    txtPreciseAddress.setText("已选择具体位置(点击重新选择)");
                    showTipMsg("选择具体位置成功");
                    Logger.d(longitude);
                    Logger.d(latitude);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Three step labels; the selectedStep values 1 to 3 used elsewhere select among these.
        List<String> strings = Arrays.asList(
                "完善信息",
                "正在认证",
                "认证结果"
        );
        stepView.setSteps(strings);
        // The answer arrives in getHospitalSuccess or getHospitalFailed.
        basePresenter.getHospital(HospitalUtils.getHospitalId(), LoginUtils.getToken());
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_examine;
    }

    @Override
    protected void initInject() {
        // Fills basePresenter through the activity component before initData uses it.
        getActivityComponent().inject(this);
    }

    @Override
    public void startExamineSuccess() {
        // Shows the same panel layout as status 2 in getHospitalSuccess.
        stepView.selectedStep(2);
        svCompleteInfo.setVisibility(View.GONE);
        llIng.setVisibility(View.VISIBLE);
        llEd.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        // The submitted name and avatar are cached locally before the event is posted, so
        // subscribers can read them.
        HospitalUtils.setHospitalName(etHospitalName.getText().toString());
        HospitalUtils.setAvatar(avatar);
        EventBus.getDefault().post(new StartExamineSuccessEvent());
    }

    @Override
    public void startExamineFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void getHospitalSuccess(Hospital hospital) {
        // The form is filled before the panel is chosen, so a later repeat-verification tap shows
        // the stored data.
        this.hospital = hospital;
        initHospitalInfo();
        // Status 1 opens the form, 2 shows the in-progress panel, 3 shows the error panel with its
        // reason, and 4 shows the other result panel; any other value leaves visibility unchanged.
        switch (hospital.getStatus()) {
            case 1:
                stepView.selectedStep(1);
                svCompleteInfo.setVisibility(View.VISIBLE);
                llIng.setVisibility(View.GONE);
                llEd.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                break;
            case 2:
                stepView.selectedStep(2);
                svCompleteInfo.setVisibility(View.GONE);
                llIng.setVisibility(View.VISIBLE);
                llEd.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                break;
            case 3:
                stepView.selectedStep(3);
                svCompleteInfo.setVisibility(View.GONE);
                llIng.setVisibility(View.GONE);
                llEd.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                txtReason.setText(hospital.getReason());
                break;
            case 4:
                stepView.selectedStep(3);
                svCompleteInfo.setVisibility(View.GONE);
                llIng.setVisibility(View.GONE);
                llEd.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initHospitalInfo() {
        // Returns without touching fields or views when no record is stored.
        if (hospital == null)
            return;
        avatar = hospital.getHeadUrl();
        permission = hospital.getPermission();
        license = hospital.getLicence();
        // The three area ids are copied only together; if any is null all three keep their current
        // values.
        if (hospital.getProvinceId() != null && hospital.getCityId() != null && hospital.getDistrictId() != null) {
            provinceId = hospital.getProvinceId();
            cityId = hospital.getCityId();
            districtId = hospital.getDistrictId();
        }
        if (hospital.getLongitude() != null && hospital.getLatitude() != null) {
            longitude = Double.valueOf(hospital.getLongitude());
            latitude = Double.valueOf(hospital.getLatitude());
        }
        address = hospital.getAddress();
        // A name equal to this fixed server text is stored as empty, so the name field is left as
        // it is.
        name = hospital.getName().equals("请先完善医院认证信息") ? "" : hospital.getName();
        tag = hospital.getKeyWord();
        address = hospital.getAddress();
        // Each image slot shows either the loaded picture or its add icon, never both.
        if (!TextUtils.isEmpty(avatar)) {
            Picasso.get().load(avatar).into(imgAvatar);
            imgAvatar.setVisibility(View.VISIBLE);
            imgAvatarAdd.setVisibility(View.GONE);
        } else {
            imgAvatar.setVisibility(View.GONE);
            imgAvatarAdd.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(permission)) {
            Picasso.get().load(permission).into(imgPermission);
            imgPermission.setVisibility(View.VISIBLE);
            imgPermissionAdd.setVisibility(View.GONE);
        } else {
            imgPermission.setVisibility(View.GONE);
            imgPermissionAdd.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(license)) {
            Picasso.get().load(license).into(imgLicense);
            imgLicense.setVisibility(View.VISIBLE);
            imgLicenseAdd.setVisibility(View.GONE);
        } else {
            imgLicense.setVisibility(View.GONE);
            imgLicenseAdd.setVisibility(View.VISIBLE);
        }
        if (provinceId != 0 && cityId != 0 && districtId != 0) {
            // The picker label is rebuilt from the three ids only when all are set.
            cityPicker.setText(CityUtils.getInstance().getAddress(provinceId, cityId, districtId));
        }
        if (!TextUtils.isEmpty(address)) {
            etAddressDetail.setText(address);
        }
        if (!TextUtils.isEmpty(name)) {
            etHospitalName.setText(name);
        }
        if (!TextUtils.isEmpty(tag)) {
            etHospitalTag.setText(tag);
        }
        // The precise-location label changes only when both coordinates are nonzero.
        if (latitude != 0 && longitude != 0) {
            txtPreciseAddress.setText("已选择具体位置(点击重新选择)");
        }
    }

    @Override
    public void getHospitalFailed(String showMsg) {
        showTipMsg(showMsg);
    }

    @Override
    public void uploadFileSuccess(String url, int request) {
        // The slot comes with the upload, so one finishing after another picker was opened still
        // lands in its own slot.
        switch (request) {
            // Storing the URL here is what lets the avatar check pass on submit.
            case REQUEST_AVATAR:
                imgAvatar.setVisibility(View.VISIBLE);
                imgAvatarAdd.setVisibility(View.GONE);
                Picasso.get().load(url).into(imgAvatar);
                avatar = url;
                break;
            case REQUEST_PERMISSION:
                imgPermission.setVisibility(View.VISIBLE);
                imgPermissionAdd.setVisibility(View.GONE);
                Picasso.get().load(url).into(imgPermission);
                permission = url;
                break;
            case REQUEST_LICENSE:
                imgLicense.setVisibility(View.VISIBLE);
                imgLicenseAdd.setVisibility(View.GONE);
                Picasso.get().load(url).into(imgLicense);
                license = url;
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadFileFailed(String msg) {
        // On failure the slot keeps its previous URL and image.
        showTipMsg(msg);
    }
}
