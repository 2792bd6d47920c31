/*
 * Shows the current hospital's features in a pull-to-refresh list and opens AddFeatureActivity to
 * add or edit them. refresh turns on the spinner and asks the presenter to query by hospital id;
 * queryFeatureSuccess replaces the rows, and both query callbacks turn the spinner off. Row
 * buttons either call the presenter to delete that row or open the edit screen with that row's
 * FeatureResponse. The activity registers with EventBus in initView and unregisters in onDestroy.
 * While it is registered, each AddFeatureSuccessEvent triggers a new query, and this is how saves
 * made in AddFeatureActivity reach the list.
 */
package com.torvaren.hospital.fragment.feature;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvaren.hospital.R;
import com.torvaren.hospital.adapter.FeatureAdapter;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.FeatureListContract;
import com.torvaren.hospital.event.AddFeatureSuccessEvent;
import com.torvaren.hospital.event.MsgEvent;
import com.torvaren.hospital.pojo.response.FeatureResponse;
import com.torvaren.hospital.presenter.FeatureListPresenter;
import com.torvaren.hospital.utils.HospitalUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeatureListActivity extends BaseMvpActivity<FeatureListPresenter>
        implements FeatureListContract.IView {

    SwipeRefreshLayout swiperLayout;
    RecyclerView recyclerFeature;

    private FeatureAdapter featureAdapter;
    /**
     * Backing list handed to the adapter; the row click handlers index it by adapter position, so
     * it must hold the same rows the adapter shows.
     */
    private List<FeatureResponse> featureResponses = new ArrayList<>();

    @Override
    protected void refresh() {
        super.refresh();
        // The spinner is set by hand because refresh is also called from initData and
        // deleteFeatureSuccess, not only from a swipe.
        swiperLayout.setRefreshing(true);
        basePresenter.queryFeature(HospitalUtils.getHospitalId());
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration here pairs with unregister in onDestroy, so events are received only
        // between those two points.
        EventBus.getDefault().register(this);
        CommonTitleBar commonTitleBar = findViewById(R.id.titlebar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // left title bar button: go back
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        onBackPressedSupport();
                        break;
                    // right title bar item: add a new feature
                    case CommonTitleBar.ACTION_RIGHT_TEXT:
                        Intent intent = new Intent(FeatureListActivity.this, AddFeatureActivity.class);
                        intent.putExtra(AddFeatureActivity.ENTER_TYPE, AddFeatureActivity.ENTER_TYPE_ADD);
                        startActivity(intent);
                        break;

                }
            }
        });

        swiperLayout = findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recyclerFeature = findViewById(R.id.recycler_feature);
        recyclerFeature.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerFeature.setHasFixedSize(true);
        recyclerFeature.setNestedScrollingEnabled(false);
        featureAdapter = new FeatureAdapter(R.layout.item_feature, featureResponses);
        featureAdapter.openLoadAnimation();
        // The empty view appears while there are no rows, for example before the first query
        // returns or when the hospital has no features.
        featureAdapter.setEmptyView(getNotDataView());
        featureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_ad_delete:
                        // Position indexes featureResponses: tapping delete on the third row sends
                        // the id from get(2). The row remains until deleteFeatureSuccess reloads
                        // the list.
                        basePresenter.deleteFeature(featureResponses.get(position).getId());
                        break;

                    case R.id.btn_edit:
                        Intent intent = new Intent(FeatureListActivity.this, AddFeatureActivity.class);
                        intent.putExtra(AddFeatureActivity.ENTER_TYPE, AddFeatureActivity.ENTER_TYPE_EDIT);
                        // Key and type must match what AddFeatureActivity reads back with
                        // getSerializableExtra.
                        intent.putExtra("feature", featureResponses.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerFeature.setAdapter(featureAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        // Every MsgEvent arrives here on the main thread, and only AddFeatureSuccessEvent starts a
        // reload. This path calls the presenter directly, so the spinner is not shown.
        if (msgEvent instanceof AddFeatureSuccessEvent) {
            basePresenter.queryFeature(HospitalUtils.getHospitalId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feature_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    @Override
    public void queryFeatureSuccess(List<FeatureResponse> featureResponseList) {
        // Clearing and refilling the same list object keeps it in step with the adapter data that
        // is set next.
        featureResponses.clear();
        featureResponses.addAll(featureResponseList);
        featureAdapter.setNewData(featureResponseList);
        swiperLayout.setRefreshing(false);
    }

    @Override
    public void queryFeatureFailed(String msg) {
        // On failure only the spinner stops: the old rows stay and no message is shown.
        swiperLayout.setRefreshing(false);
    }


    @Override
    public void deleteFeatureSuccess() {
        showTipMsg("删除医院特色成功");
        // This activity is itself a subscriber, so the posted event also reaches onMessageEvent;
        // refresh then shows the spinner for the reload.
        EventBus.getDefault().post(new AddFeatureSuccessEvent());
        refresh();
    }

    @Override
    public void deleteFeatureFailed(String msg) {
        // A failed delete leaves the list unchanged and only shows the message.
        showTipMsg(msg);
    }
}
