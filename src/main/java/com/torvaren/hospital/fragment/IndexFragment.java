/*
 * Runs the hospital home tab: init registers for EventBus, requests location permission, binds the
 * views, sets up the banner and the ad list, and then picks what to show from the login state. A
 * logged-in user triggers a token refresh, then flushTokenSuccess requests the hospital, and
 * getHospitalSuccess fills the name and tag and either shows the examine prompt or reveals the
 * content and queries ads and carousel images. Those query callbacks feed the ad adapter and the
 * banner. EventBus messages for login, logout, added ads and a started examination re-run parts of
 * this chain, and onDestroy unregisters and releases the location client.
 */
package com.torvaren.hospital.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torvaren.hospital.R;
import com.torvaren.hospital.adapter.IndexAdAdapter;
import com.torvaren.hospital.base.BaseMvpFragment;
import com.torvaren.hospital.contract.IndexContract;
import com.torvaren.hospital.event.AddAdSuccessEvent;
import com.torvaren.hospital.event.LoginSuccessEvent;
import com.torvaren.hospital.event.LogoutSuccessEvent;
import com.torvaren.hospital.event.MsgEvent;
import com.torvaren.hospital.event.StartExamineSuccessEvent;
import com.torvaren.hospital.fragment.brand.BrandActivity;
import com.torvaren.hospital.fragment.doctor.DoctorListActivity;
import com.torvaren.hospital.fragment.examine.ExamineActivity;
import com.torvaren.hospital.fragment.feature.FeatureListActivity;
import com.torvaren.hospital.fragment.hospital.LoginActivity;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.pojo.response.AdResponse;
import com.torvaren.hospital.presenter.IndexPresenter;
import com.torvaren.hospital.utils.HospitalUtils;
import com.torvaren.hospital.utils.LoginUtils;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseMvpFragment<IndexPresenter> implements IndexContract.IView {

    /**
     * Handed to the adapter when it is built; queryAdSuccess appends each received batch here.
     */
    private List<AdResponse> adResponseList = new ArrayList<>();
    /**
     * Collects every carousel URL list that queryCarouselSuccess receives.
     */
    List<String> carousels = new ArrayList<>();


    Banner banner;
    RecyclerView recyclerAd;
    IndexAdAdapter adAdapter;

    LinearLayout llExamineIndex;
    Button btnExamineIndex;

    TextView txtHospitalName;
    TextView txtHospitalTag;

    /**
     * Content area whose visibility is set opposite to llExamineIndex at every place this class
     * changes either one.
     */
    ScrollView slIndex;

    /**
     * Last hospital passed to getHospitalSuccess; null until the first successful fetch.
     */
    Hospital hospital;

    public static IndexFragment newInstance() {

        Bundle args = new Bundle();

        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null unless location permission is granted and initLocation runs, which is why
     * onDestroy checks it first.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

        }
    };
    //初始化定位参数
    AMapLocationClientOption option = new AMapLocationClientOption();

    @Override
    protected void init(View view) {
        // Registered first so events posted by other screens reach onMessageEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // The request is asynchronous, so location starts later, and only if the user grants it.
        initPermission();
        llExamineIndex = findViewById(R.id.ll_examine_index);
        btnExamineIndex = findViewById(R.id.btn_examine_index);
        slIndex = findViewById(R.id.sl_index);

        txtHospitalName = findViewById(R.id.txt_hospital_name);
        txtHospitalTag = findViewById(R.id.txt_hospital_tag);

        banner = findViewById(R.id.hospital_banner);
        initBanner();
        initRecyclerAd();

        setOnClick(R.id.btn_hospital_panel_doctors, R.id.btn_hospital_panel_feature, R.id.btn_hospital_panel_brand, R.id.btn_examine_index);

        // Runs last because it toggles llExamineIndex and slIndex, which must already be bound
        // above.
        initData();
    }


    private void initPermission() {
        // RxPermissions emits one boolean for the combined request, true only when both location
        // permissions are granted.
        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                initLocation();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_hospital_panel_doctors:
                startActivityCheckLogin(getActivity(), DoctorListActivity.class);
                break;
            case R.id.btn_hospital_panel_feature:
                startActivityCheckLogin(getActivity(), FeatureListActivity.class);
                break;
            case R.id.btn_hospital_panel_brand:
                startActivityCheckLogin(getActivity(), BrandActivity.class);
                break;
            case R.id.btn_examine_index:
                // Unlike the panel buttons, this one picks its own target: ExamineActivity when
                // checkLogin() is true, otherwise LoginActivity.
                startActivity(checkLogin() ? new Intent(getActivity(), ExamineActivity.class) : new Intent(getActivity(), LoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 轮播初始化
     */
    private void initBanner() {
        // Each banner entry is drawn by MyLoader through Picasso.
        banner.setImageLoader(new MyLoader());
        banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置轮播时间
        banner.setDelayTime(5000);
    }


    /**
     * 医院广告
     */
    private void initRecyclerAd() {
        recyclerAd = findViewById(R.id.recycler_ad);
        recyclerAd.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAd.setHasFixedSize(true);
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scroll view.
        recyclerAd.setNestedScrollingEnabled(false);

        // The adapter starts on adResponseList; setNewData in queryAdSuccess later supplies the
        // shown data.
        adAdapter = new IndexAdAdapter(R.layout.item_ad_index, adResponseList);
        adAdapter.openLoadAnimation();

        // Shown while the adapter has no items, for example before the first queryAds answer.
        adAdapter.setEmptyView(getNotDataView());

        recyclerAd.setAdapter(adAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Logged in: only the token refresh is sent here, and the hospital fetch follows in
        // flushTokenSuccess. Logged out: the examine prompt is shown and no request is made.
        if (LoginUtils.isLogin()){
            // 更新登陆状态
            basePresenter.flushToken(String.valueOf(HospitalUtils.getHospitalId()), LoginUtils.getToken());
        } else {
            llExamineIndex.setVisibility(View.VISIBLE);
            slIndex.setVisibility(View.GONE);
        }
    }


    private void initLocation(){
        //初始化client
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        // Asks the client for a single location fix instead of continuous updates.
        option.setOnceLocation(true);
        //设置定位参数
        if(null != mLocationClient){
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            //开始定位
            mLocationClient.startLocation();
        }
    }



    @Override
    protected int layoutRes() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initInject() {
        // Fills basePresenter through the activity's Dagger component, which uses
        // IndexFragment_MembersInjector.
        getActivityComponent().inject(this);
    }



    /**
     * Delivered on the main thread because every branch touches views or starts presenter calls
     * whose answers update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        if (msgEvent instanceof AddAdSuccessEvent) {
            // A newly added ad triggers a fresh ad query for the current hospital.
            basePresenter.queryAds(HospitalUtils.getHospitalId());
        }else if (msgEvent instanceof LoginSuccessEvent){
            slIndex.setVisibility(View.VISIBLE);
            llExamineIndex.setVisibility(View.GONE);
            // The content is shown at once, and then the hospital is fetched; getHospitalSuccess
            // may switch back to the prompt depending on status.
            basePresenter.getHospital(HospitalUtils.getHospitalId(), LoginUtils.getToken());
        }else if (msgEvent instanceof LogoutSuccessEvent){
            slIndex.setVisibility(View.GONE);
            llExamineIndex.setVisibility(View.VISIBLE);
        } else if (msgEvent instanceof StartExamineSuccessEvent){
            // 开始线下检查
            basePresenter.getHospital(HospitalUtils.getHospitalId(), LoginUtils.getToken());
        }
    }

    @Override
    public void queryAdSuccess(List<AdResponse> adResponses) {
        adResponseList.addAll(adResponses);
        adAdapter.setNewData(adResponses);
    }

    @Override
    public void queryAdFailed(String msg) {

    }


    @Override
    public void queryCarouselSuccess(List<String> carousels) {
        this.carousels.addAll(carousels);
        banner.setImages(carousels);
        // Started after setImages so cycling runs over the list just received.
        banner.start();

    }

    @Override
    public void queryCarouselFailed(String msg) {

    }

    @Override
    public void flushTokenSuccess() {
        // The hospital is requested only after the token refresh succeeds, so the fetch carries
        // the refreshed login.
        basePresenter.getHospital(HospitalUtils.getHospitalId(), LoginUtils.getToken());
    }

    @Override
    public void tokenError() {
        // Opens the login screen and shows a timeout tip; this fragment stays, and a later
        // LoginSuccessEvent reloads the hospital.
        startActivity(new Intent(getActivity(),LoginActivity.class));
        showTipMsg("登录时间超时，请重新登录");
    }

    @Override
    public void getHospitalSuccess(Hospital hospital) {
        this.hospital = hospital;
        int status = hospital.getStatus();
        String name = hospital.getName();
        String keyWord = hospital.getKeyWord();
        // An empty or null name or keyword leaves that label's current text unchanged.
        if (!TextUtils.isEmpty(name)) {
            txtHospitalName.setText(name);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            txtHospitalTag.setText(keyWord);
        }
        // Any status other than 4 shows the examine prompt. Only status 4 shows the content and
        // loads ads and carousel.
        if (status  != 4){
            llExamineIndex.setVisibility(View.VISIBLE);
            slIndex.setVisibility(View.GONE);
        } else {
            slIndex.setVisibility(View.VISIBLE);
            llExamineIndex.setVisibility(View.GONE);
            // Ads are keyed by hospital id, while the carousel is keyed by the hospital's district
            // id.
            basePresenter.queryAds(HospitalUtils.getHospitalId());
            basePresenter.queryCarousel(hospital.getDistrictId());
        }
    }

    @Override
    public void getHospitalFailed(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            // Only present if permission was granted, so the client is released just in that case.
            mLocationClient.onDestroy();
        }
    }

    /**
     * Banner loader that casts each path to String, so every banner entry must be a URL string, as
     * queryCarouselSuccess supplies.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Picasso.get().load((String)path).into(imageView);
        }
    }

}
