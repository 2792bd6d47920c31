/*
 * Lists the hospital's doctors with pull-to-refresh and per-row top, delete and edit buttons, and
 * opens AddDoctorActivity to add or edit a doctor. A refresh first loads the doctor-level config,
 * and only its success triggers the doctor query, so the adapter has level names before rows
 * arrive. Top and delete results trigger a full refresh, while an AddDoctorSuccessEvent from the
 * form reloads just the doctors. The activity registers with EventBus in initView and unregisters
 * in onDestroy.
 */
package com.torvaren.hospital.fragment.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvaren.hospital.R;
import com.torvaren.hospital.adapter.DoctorAdapter;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.DoctorListContract;
import com.torvaren.hospital.event.AddDoctorSuccessEvent;
import com.torvaren.hospital.event.MsgEvent;
import com.torvaren.hospital.pojo.ConfigItem;
import com.torvaren.hospital.pojo.response.DoctorResponse;
import com.torvaren.hospital.presenter.DoctorListPresenter;
import com.torvaren.hospital.utils.HospitalUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorListActivity extends BaseMvpActivity<DoctorListPresenter> implements DoctorListContract.IView{


    SwipeRefreshLayout swiperLayout ;
    RecyclerView recyclerDoctor ;
    private DoctorAdapter doctorAdapter;
    /**
     * Copy of the shown rows; click handlers index into it by adapter position, so it is kept in
     * the same order as the list handed to the adapter.
     */
    private List<DoctorResponse> doctorItems = new ArrayList<>();
    /**
     * Level config handed to the adapter at construction and refreshed in place with clear and
     * addAll.
     */
    List<ConfigItem> configItems = new ArrayList<>() ;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_doctor_list;
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // The spinner is turned off by queryDoctorSuccess or by either failure callback.
        swiperLayout.setRefreshing(true);
        // config type of the doctor levels
        basePresenter.queryDoctorLevel(9);
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with unregister in onDestroy; events posted while this screen is alive reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
        CommonTitleBar commonTitleBar = findViewById(R.id.titlebar) ;

        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }else if(action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    // The right title text opens the form in add mode.
                    Intent intent = new Intent(DoctorListActivity.this, AddDoctorActivity.class);
                    intent.putExtra(AddDoctorActivity.ENTER_TYPE, AddDoctorActivity.ENTER_TYPE_ADD);
                    startActivity(intent);
                }
            }
        });




        swiperLayout = findViewById(R.id.swiperLayout) ;
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        swiperLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recyclerDoctor = findViewById(R.id.recycler_doctor) ;

        recyclerDoctor.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerDoctor.setHasFixedSize(true);
        recyclerDoctor.setNestedScrollingEnabled(false);

        // The adapter receives both lists; queryDoctorLevelSuccess also passes new config through
        // setConfigItems.
        doctorAdapter = new DoctorAdapter(R.layout.item_doctor,doctorItems,configItems);
        doctorAdapter.openLoadAnimation();
        doctorAdapter.setEmptyView(getNotDataView());
        doctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch(view.getId()){
                    case R.id.btn_top:
                        // Top and delete send only the doctor's id; their success callbacks
                        // refresh the whole list.
                        basePresenter.topDoctor(doctorItems.get(position).getId());
                        break ;
                    case R.id.btn_doctor_delete:
                        basePresenter.deleteDoctor(doctorItems.get(position).getId());
                        break ;
                    case R.id.btn_edit:
                        Intent intent = new Intent(DoctorListActivity.this,AddDoctorActivity.class);
                        intent.putExtra(AddDoctorActivity.ENTER_TYPE,AddDoctorActivity.ENTER_TYPE_EDIT);
                        // The "doctor" key and ENTER_TYPE_EDIT must match what AddDoctorActivity
                        // reads in initView.
                        intent.putExtra("doctor",doctorItems.get(position));
                        startActivity(intent);
                        break ;
                }

            }
        });
        recyclerDoctor.setAdapter(doctorAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {

        // Only AddDoctorSuccessEvent is acted on, and it queries doctors directly without
        // reloading levels or showing the spinner.
        if(event instanceof AddDoctorSuccessEvent){
            basePresenter.queryDoctor(HospitalUtils.getHospitalId());
        }
    }


    @Override
    public void queryDoctorSuccess(List<DoctorResponse> doctorItems) {
        // Clearing first keeps row positions aligned with the fresh response; after a delete, for
        // example, the list shrinks instead of keeping the removed row.
        this.doctorItems.clear() ;
        this.doctorItems.addAll(doctorItems);
        doctorAdapter.setNewData(doctorItems);
        swiperLayout.setRefreshing(false);
    }

    @Override
    public void queryDoctorFailed(String e) {
        // The error text is not shown here; only the spinner stops.
        swiperLayout.setRefreshing(false);
    }

    @Override
    public void topDoctorSuccess() {
        showTipMsg("医生置顶成功");
        // Refreshing reloads both levels and doctors so the list reflects the change.
        refresh();
    }

    @Override
    public void topDoctorFailed(String e) {
        showTipMsg(e);
    }

    @Override
    public void deleteDoctorSuccess() {
        showTipMsg("医生删除成功");
        refresh();
    }

    @Override
    public void deleteDoctorFailed(String e) {
        showTipMsg(e);
    }

    @Override
    public void queryDoctorLevelSuccess(List<ConfigItem> configItems) {
        this.configItems.clear();
        this.configItems .addAll(configItems);
        // The doctor query starts only after levels arrive, which keeps level names available when
        // rows are drawn.
        basePresenter.queryDoctor(HospitalUtils.getHospitalId());
        doctorAdapter.setConfigItems(configItems);
    }

    @Override
    public void queryDoctorLevelFailed(String e) {
        showTipMsg(e);
        // Without this the spinner would keep running, because no doctor query follows a failed
        // level query.
        swiperLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
