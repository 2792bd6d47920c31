/*
 * Form that either creates a new ad or edits an existing one, chosen by the ENTER_TYPE intent
 * extra. In edit mode, initView fills the fields from the AdResponse passed as "ad" and keeps its
 * id and picture URL. Tapping either image opens a single-image picker, and the chosen file is
 * uploaded through the presenter. uploadFileSuccess stores the returned URL in adOss and displays
 * it. The confirm button requires adOss, then sends an add or edit request; on success it posts an
 * AddAdSuccessEvent and closes the screen.
 */
package com.torvaren.hospital.fragment.ad;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.AddAdContract;
import com.torvaren.hospital.event.AddAdSuccessEvent;
import com.torvaren.hospital.pojo.request.AddAdRequest;
import com.torvaren.hospital.pojo.request.EditAdRequest;
import com.torvaren.hospital.pojo.response.AdResponse;
import com.torvaren.hospital.presenter.AddAdPresenter;
import com.torvaren.hospital.utils.HospitalUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddAdActivity extends BaseMvpActivity<AddAdPresenter> implements
		AddAdContract.IView {

	public static final String NOT_DEFAULT_ADDRESS = "2";
	public static final String DEFAULT_ADDRESS = "1";
	/**
	 * Intent extra key read in initView. Callers put ENTER_TYPE_ADD or ENTER_TYPE_EDIT under it.
	 */
	public static final String ENTER_TYPE = "type";
	public static final int ENTER_TYPE_EDIT = 2;
	public static final int ENTER_TYPE_ADD = 1;

	EditText etAdTitle;

	EditText etAdContent;

	ImageView imageAd;

	ImageView imageAdd;

	Button btnConfirm;

	/**
	 * URL of the ad picture. It starts as the existing picture in edit mode and is replaced by
	 * each successful upload. When it is empty or null, the form cannot be submitted.
	 */
	private String adOss;

	/**
	 * Id of the ad being edited; it is set and used only in edit mode.
	 */
	private long id;

	private int type;

	CommonTitleBar commonTitleBar;

	private AdResponse adResponse;

	@Override
	protected void initView() {
		super.initView();
		// A missing extra means add mode. In that case adResponse stays null and only the add
		// branch below runs.
		type = getIntent().getIntExtra(ENTER_TYPE, ENTER_TYPE_ADD);
		if (type == ENTER_TYPE_EDIT) {
			adResponse = (AdResponse) getIntent().getSerializableExtra("ad");
		}
		commonTitleBar = findViewById(R.id.titlebar);
		commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
			@Override
			public void onClicked(View view, int action, String s) {
				if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
					onBackPressedSupport();
				}
			}
		});
		etAdContent = findViewById(R.id.et_ad_content);
		etAdTitle = findViewById(R.id.et_add_title);
		imageAd = findViewById(R.id.img_ad);
		imageAdd = findViewById(R.id.img_add);
		btnConfirm = findViewById(R.id.btn_add_ad);

		if (type == ENTER_TYPE_ADD) {
			commonTitleBar.getCenterTextView().setText("新增广告");
		} else {
			commonTitleBar.getCenterTextView().setText("修改广告信息");
			// Title and content are copied only when non-empty; otherwise the fields stay blank.
			if (!TextUtils.isEmpty(adResponse.getTitle())) {
				etAdTitle.setText(adResponse.getTitle());
			}
			if (!TextUtils.isEmpty(adResponse.getContent())) {
				etAdContent.setText(adResponse.getContent());
			}
			// Shows the existing picture in place of the add placeholder, the same swap that
			// uploadFileSuccess performs.
			imageAd.setVisibility(View.VISIBLE);
			imageAdd.setVisibility(View.GONE);
			Picasso.get().load(adResponse.getPicUrl()).into(imageAd);
			btnConfirm.setText("修改广告");
			adOss = adResponse.getPicUrl();
			this.id = adResponse.getId();
		}

		setOnClick(R.id.btn_add_ad, R.id.img_add, R.id.img_ad);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_add_ad:
			String title = etAdTitle.getText().toString();
			String content = etAdContent.getText().toString();
			// Only the picture is required. For example, with an empty title and content but an
			// uploaded image, the request is still sent with empty strings.
			if (TextUtils.isEmpty(adOss)) {
				showTipMsg("请上传广告图片");
				return;
			}
			if (type == ENTER_TYPE_ADD) {
				AddAdRequest request = new AddAdRequest(HospitalUtils
						.getHospitalId(), title, content, adOss);
				basePresenter.addAd(request);
			} else {
				EditAdRequest editAdRequest = new EditAdRequest(this.id,
						HospitalUtils.getHospitalId(), title, content, adOss);
				basePresenter.editAd(editAdRequest);
			}
			break;
		case R.id.img_ad:
			// Both image views open the same single-image picker. CHOOSE_REQUEST must match the
			// request code checked in onActivityResult.
			PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
					.maxSelectNum(1).imageSpanCount(4)
					.selectionMode(PictureConfig.SINGLE).previewImage(true)
					.isCamera(true).compress(true).imageFormat(PictureMimeType.PNG)
					.forResult(PictureConfig.CHOOSE_REQUEST);
			break;
		case R.id.img_add:
			PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
					.maxSelectNum(1).imageSpanCount(4)
					.selectionMode(PictureConfig.SINGLE).previewImage(true)
					.isCamera(true).compress(true).imageFormat(PictureMimeType.PNG)
					.forResult(PictureConfig.CHOOSE_REQUEST);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or another request code is ignored, and adOss is left unchanged.
		if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
			List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
			// The picker allows one image with compress(true), so the single entry's compressed
			// path is the file uploaded.
			basePresenter.uploadFile(selectList.get(0).getCompressPath());
		}
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	public void addAdSuccess() {
		showTipMsg("新增广告成功");
		// Lets AdListActivity's subscriber reload its list before this screen closes.
		EventBus.getDefault().post(new AddAdSuccessEvent());
		onBackPressedSupport();
	}

	@Override
	public void addAdFailed(String msg) {
		showTipMsg(msg);
	}

	@Override
	public void editAdSuccess() {
		showTipMsg("修改广告信息成功");
		EventBus.getDefault().post(new AddAdSuccessEvent());
		onBackPressedSupport();
	}

	@Override
	public void editAdFailed(String msg) {
		showTipMsg(msg);
	}

	@Override
	public void uploadFileSuccess(String ad) {
		// adOss changes only after a successful upload, so a failed upload keeps the previous
		// picture for submission.
		adOss = ad;
		Picasso.get().load(ad).into(imageAd);
		imageAdd.setVisibility(View.GONE);
		imageAd.setVisibility(View.VISIBLE);
	}

	@Override
	public void uploadFileFailed(String msg) {
		showTipMsg(msg);
	}

	@Override
	protected int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_add_ad;
	}
}
