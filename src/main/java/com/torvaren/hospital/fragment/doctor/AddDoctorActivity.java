/*
 * Serves one form for both adding a new doctor and editing an existing one, chosen by the
 * ENTER_TYPE extra. initView reads the mode and, when editing, prefills the views and state fields
 * from the passed DoctorResponse; initData fills the work-year list and asks the presenter for the
 * doctor-level config. An avatar is picked from the gallery, returned through onActivityResult and
 * uploaded, and the resulting URL lands in avatarOss. The confirm button validates the form and
 * sends an add or edit request; either success posts AddDoctorSuccessEvent so a listening list can
 * reload, then closes the screen.
 */
package com.torvaren.hospital.fragment.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.KeyboardUtils;
import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.AddDoctorContract;
import com.torvaren.hospital.event.AddDoctorSuccessEvent;
import com.torvaren.hospital.pojo.ConfigItem;
import com.torvaren.hospital.pojo.request.AddDoctorRequest;
import com.torvaren.hospital.pojo.request.EditDoctorRequest;
import com.torvaren.hospital.pojo.response.DoctorResponse;
import com.torvaren.hospital.presenter.AddDoctorPresenter;
import com.torvaren.hospital.utils.HospitalUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDoctorActivity extends BaseMvpActivity<AddDoctorPresenter> implements AddDoctorContract.IView{

    CommonTitleBar commonTitleBar ;
    CircleImageView imgAvatar;
    EditText etDoctorName,etDoctorPosition,etDoctorRemark ;
    TextView txtDoctorLevel,txtDoctorWorkYear ;
    Button btnConfirm ;
    /**
     * URL of the uploaded avatar, set by uploadFileSuccess or, in edit mode, from the doctor's
     * existing head URL, so an edit can be saved without uploading a new picture.
     */
    private String avatarOss ;
    /**
     * Level config entries in the order received; entry i belongs to levels entry i, which the
     * level picker relies on to map a chosen name to its code.
     */
    List<ConfigItem> configItems = new ArrayList<>() ;
    /**
     * Mode read from the intent, defaulting to ENTER_TYPE_ADD when the extra is absent.
     */
    private int  type ;
    /**
     * Server id of the doctor being edited; only set and sent in edit mode.
     */
    private long  id ;
    private DoctorResponse doctor ;
    private List<String> levels = new ArrayList<>();
    private List<String> workYears = new ArrayList<>();

    /**
     * Selected level code parsed from a config entry's content; 0 means nothing chosen and blocks
     * submission.
     */
    private int level ;
    /**
     * Selected years of experience; -1 marks nothing chosen, because 0 is a valid pick from the 0
     * to 60 list.
     */
    private int year = -1 ;



    public static final String DEFAULT_ADDRESS = "1" ;
    public static final String NOT_DEFAULT_ADDRESS = "2" ;
    public static final String ENTER_TYPE = "type" ;
    public static final int ENTER_TYPE_ADD = 1 ;
    public static final int ENTER_TYPE_EDIT = 2 ;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_doctor;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra(ENTER_TYPE,ENTER_TYPE_ADD);
        if(type==ENTER_TYPE_EDIT){
            // In edit mode the doctor arrives as a Serializable extra under the key "doctor", the
            // key DoctorListActivity uses when it opens this screen for editing.
            doctor = (DoctorResponse)getIntent().getSerializableExtra("doctor");
        }
        commonTitleBar = findViewById(R.id.titlebar) ;

        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });

        etDoctorName = findViewById(R.id.et_doctor_name) ;
        etDoctorPosition = findViewById(R.id.et_doctor_position) ;
        etDoctorRemark = findViewById(R.id.et_doctor_remark) ;

        imgAvatar = findViewById(R.id.img_avatar) ;

        txtDoctorLevel = findViewById(R.id.txt_doctor_level) ;
        txtDoctorWorkYear = findViewById(R.id.txt_doctor_work_yeay) ;

        btnConfirm = findViewById(R.id.btn_add_doctor);

        if(type==ENTER_TYPE_ADD){
            commonTitleBar.getCenterTextView().setText("新增医生");
        }else{
            commonTitleBar.getCenterTextView().setText("修改医生信息");
            etDoctorName.setText(doctor.getName());
            etDoctorPosition.setText(doctor.getPosition());
            txtDoctorWorkYear.setText(String.valueOf(doctor.getWorkOfYear()));
            Picasso.get().load(doctor.getHeadUrl()).into(imgAvatar) ;
            if(!TextUtils.isEmpty(doctor.getRemark())){
                etDoctorRemark.setText(doctor.getRemark());
            }
            btnConfirm.setText("修改地址");
            // Copying id, years, level and avatar URL into the fields lets the same validation and
            // request code in onClick serve both modes.
            id = doctor.getId() ;
            year = doctor.getWorkOfYear();
            level = doctor.getDoctorLevel() ;

            avatarOss = doctor.getHeadUrl();
        }


        setOnClick(R.id.txt_doctor_level,R.id.txt_doctor_work_yeay,R.id.btn_add_doctor,R.id.img_avatar);

    }


    @Override
    protected void initData() {
        super.initData();
        initWorkYears() ;
        // config type of the doctor levels
        basePresenter.queryDoctorLevel(9);
    }

    /**
     * Appends "0" through "60", 61 entries, so a picker index equals the number of years; for
     * example index 5 is "5".
     */
    private void initWorkYears(){
        for(int i=0;i<=60;i++){
            workYears.add(""+i);
        }
    }




    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){

            case R.id.btn_add_doctor:
                String name = etDoctorName.getText().toString();
                String position= etDoctorPosition.getText().toString();
                String remark = etDoctorRemark.getText().toString();
                // Checks run in this order and stop at the first failure with a tip: name, avatar,
                // level, years, then specialty; the remark may be empty.
                if(TextUtils.isEmpty(name)){
                    showTipMsg("请填写姓名");
                    return ;
                }
                if(TextUtils.isEmpty(avatarOss)){
                    showTipMsg("请上传医生头像");
                    return ;
                }
                if(level==0){
                    showTipMsg("请选择医生职称");
                    return ;
                }
                if(year==-1){
                    showTipMsg("请选择医生工作经验");
                    return ;
                }
                if(TextUtils.isEmpty(position)){
                    showTipMsg("请填写擅长领域");
                    return ;
                }



                if(type==ENTER_TYPE_ADD){

                    // The hospital id and name come from HospitalUtils rather than from the form.
                    AddDoctorRequest request = new AddDoctorRequest(HospitalUtils.getHospitalId(),name,HospitalUtils.getHospitalName(),position,level,remark,avatarOss,year);
                    basePresenter.addDoctor(request);

                }else{

                    // The edit request is the add request plus the doctor id set in initView.
                    EditDoctorRequest request = new EditDoctorRequest(id,HospitalUtils.getHospitalId(),name,HospitalUtils.getHospitalName(),position,level,remark,avatarOss,year);
                    basePresenter.editDoctor(request);

                }

                break ;
            case R.id.img_avatar:
                // The result returns through onActivityResult with CHOOSE_REQUEST, so both places
                // must use the same code.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .withAspectRatio(1,1)// int 裁剪比例 1:1
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.txt_doctor_level:
                // Hides the keyboard first so it does not cover the picker.
                KeyboardUtils.hideSoftInput(AddDoctorActivity.this);
                // If the level config has not arrived yet, levels is empty and the picker has
                // nothing to offer.
                SinglePicker<String> levelPicker = new SinglePicker<String>(this,levels);
                levelPicker.setItemWidth(300);
                levelPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        txtDoctorLevel.setText(levels.get(index));
                        // The code comes from configItems at the picked index, not from the shown
                        // name; picking the third name reads configItems.get(2).getContent() and
                        // parses it as an int, which throws NumberFormatException if the content
                        // is not numeric.
                        level = Integer.valueOf(configItems.get(index).getContent());

                    }
                });
                levelPicker.show();
                break;
            case R.id.txt_doctor_work_yeay:

                KeyboardUtils.hideSoftInput(AddDoctorActivity.this);
                SinglePicker<String> workPicker = new SinglePicker<String>(this,workYears);
                workPicker.setItemWidth(300);
                workPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        txtDoctorWorkYear.setText(workYears.get(index));
                        // Parses the chosen string back to its number, e.g. "12" becomes 12, which
                        // moves year off -1 so the years check passes.
                        year = Integer.valueOf(workYears.get(index)) ;
                    }
                });
                workPicker.show();
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with CHOOSE_REQUEST triggers an upload. The first item's cropped
        // path is used because selection is capped at one image and cropping is on.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data) ;
                // The presenter uploads the cropped file, and its URL comes back through
                // uploadFileSuccess.
                basePresenter.uploadFile(images.get(0).getCutPath());
            }
        }
    }

    @Override
    public void queryDoctorLevelSuccess(List<ConfigItem> configItems) {
        // The parameter shadows the field; entries are appended to the field so the level picker
        // can map indexes to codes.
        this.configItems.addAll(configItems) ;
        String queryLevel = null ;
        for(int i=0;i<configItems.size();i++){
            levels.add(configItems.get(i).getName());
            // Finds the name whose code equals the current level, turning a stored code into its
            // display name in edit mode; if several entries match, the last one wins.
            if(Integer.valueOf(configItems.get(i).getContent()) == level){
                queryLevel = configItems.get(i).getName() ;
            }
        }
        // In add mode level is still 0, so any match is not shown.
        if(type==ENTER_TYPE_EDIT && !TextUtils.isEmpty(queryLevel)){
            txtDoctorLevel.setText(queryLevel);
        }
    }

    @Override
    public void queryDoctorLevelFailed(String e) {
        showTipMsg(e);
    }

    @Override
    public void uploadFileSuccess(String fileOss) {

        // Replacing avatarOss also satisfies the avatar check in onClick.
        this.avatarOss = fileOss ;

        Picasso.get().load(fileOss).into(imgAvatar);
    }

    @Override
    public void uploadFileFailed(String e) {
        showTipMsg(e);
    }

    @Override
    public void addDoctorSuccess() {
        showTipMsg("新增医生成功");
        // Posting the event lets DoctorListActivity's subscriber reload its doctors before this
        // screen closes.
        EventBus.getDefault().post(new AddDoctorSuccessEvent());
        onBackPressedSupport();
    }

    @Override
    public void addDoctorFailed(String e) {
        showTipMsg(e);
    }

    @Override
    public void editDoctorSuccess() {
        showTipMsg("修改医生信息成功");
        // Edits post the same event as adds, so the list reloads in both cases.
        EventBus.getDefault().post(new AddDoctorSuccessEvent());
        onBackPressedSupport();
    }

    @Override
    public void editDoctorFailed(String e) {
        showTipMsg(e);
    }




}
