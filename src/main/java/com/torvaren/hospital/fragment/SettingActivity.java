/*
 * Settings screen: the title bar's back button leaves, the avatar and name rows are wired but
 * hidden, and the password row opens ChangePasswordActivity. Logout clears stored preferences,
 * posts LogoutSuccessEvent and leaves. For an avatar change, startAlbum opens PictureSelector,
 * onActivityResult passes the cropped path to the presenter, and changeAvatarSuccess stores the
 * new URL and posts ChangeAvatarSuccessEvent for other screens.
 */
package com.torvaren.hospital.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.SettingContract;
import com.torvaren.hospital.event.ChangeAvatarSuccessEvent;
import com.torvaren.hospital.event.LogoutSuccessEvent;
import com.torvaren.hospital.fragment.info.ChangeNameActivity;
import com.torvaren.hospital.fragment.info.ChangePasswordActivity;
import com.torvaren.hospital.presenter.SettingPresenter;
import com.torvaren.hospital.utils.HospitalUtils;
import com.torvaren.hospital.utils.SpUtils;
import com.torvaren.hospital.view.MineListItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.IView {


    MineListItem btnChangeAvatar;
    MineListItem btnChangeName;
    MineListItem btnChangePassword;
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener((view, action, data) -> {
            // 左侧返回按钮
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                onBackPressedSupport();
            }
        });

        btnChangeAvatar = findViewById(R.id.btn_avatar_change);
        btnChangeName = findViewById(R.id.btn_name_change);
        btnChangePassword = findViewById(R.id.btn_password_change);
        btnChangeAvatar.setOnItemClickListener(() -> startAlbum());
        // While GONE the row takes no space and receives no taps, so startAlbum cannot be reached
        // from this screen.
        btnChangeAvatar.setVisibility(View.GONE);
        btnChangeName.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(SettingActivity.this,ChangeNameActivity.class);
                startActivity(intent);
            }
        });
        btnChangeName.setVisibility(View.GONE);
        btnChangePassword.setOnItemClickListener(new MineListItem.OnItemClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(SettingActivity.this,ChangePasswordActivity.class);
                startActivity(intent);
            }
        });


        setOnClick(R.id.btn_logout);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_logout: {
                // Stored data is cleared before the event is posted, so subscribers that react to
                // it find the login already removed.
                SpUtils.clear();
                EventBus.getDefault().post(new LogoutSuccessEvent());
                // Leaves the screen once the logout has been broadcast.
                onBackPressedSupport();
                break;
            }
            default:
                break;
        }

    }

    /**
     * 开启选择图片页面
     */
    private void startAlbum(){
        // Opens the gallery for one image in a 4-column grid with camera and preview allowed. The
        // pick is saved as PNG, cropped with a 1:1 starting ratio that free-style cropping can
        // change, and compressed unless the file is under 100 KB.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled; a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Single selection makes index 0 the only pick, and getCutPath is the cropped file
                // because cropping is enabled.
                basePresenter.changeAvatar(selectList.get(0).getCutPath());

            }
        }

    }

    @Override
    public void changeAvatarSuccess(String url) {
        showTipMsg("医院头像修改成功");
        // The URL is stored before the event is posted, so listeners that read HospitalUtils see
        // the new avatar.
        HospitalUtils.setAvatar(url);
        EventBus.getDefault().post(new ChangeAvatarSuccessEvent(url));
    }

    @Override
    public void changeAvatarFailed(String msg) {
        showTipMsg(msg);
    }
}
