/*
 * Shows the hospital's ads in a swipe-to-refresh list and lets the user pin, delete, edit or add
 * ads. refresh turns on the spinner and asks the injected presenter for the hospital's ads. The
 * presenter answers through the query, top and delete callbacks, which refill the list or start
 * another refresh. Adding and editing happen in AddAdActivity, which posts an AddAdSuccessEvent on
 * the EventBus. This activity registers in initView and unregisters in onDestroy, and requeries
 * when that event arrives.
 */
package com.torvaren.hospital.fragment.ad;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvaren.hospital.R;
import com.torvaren.hospital.adapter.AdAdapter;
import com.torvaren.hospital.base.BaseMvpActivity;
import com.torvaren.hospital.contract.AdListContract;
import com.torvaren.hospital.event.AddAdSuccessEvent;
import com.torvaren.hospital.event.MsgEvent;
import com.torvaren.hospital.pojo.response.AdResponse;
import com.torvaren.hospital.presenter.AdListPresenter;
import com.torvaren.hospital.utils.HospitalUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdListActivity extends BaseMvpActivity<AdListPresenter> implements
		AdListContract.IView {

	SwipeRefreshLayout swiperLayout;

	RecyclerView recyclerAd;

	/**
	 * Copy of the last query result. The child-click handler looks up the ad by adapter position
	 * here, so it must stay in the same order as the adapter's data.
	 */
	private List<AdResponse> adResponseList = new ArrayList<>();

	private AdAdapter adAdapter;

	@Override
	protected void initData() {
		super.initData();
		refresh();
	}

	@Override
	protected void refresh() {
		super.refresh();
		// The spinner shown here is cleared only by queryAdSuccess or queryAdFailed.
		swiperLayout.setRefreshing(true);
		basePresenter.queryAds(HospitalUtils.getHospitalId());
	}

	@Override
	protected void initView() {
		super.initView();
		// Paired with the unregister in onDestroy, so events reach this activity only while it
		// exists.
		EventBus.getDefault().register(this);
		CommonTitleBar commonTitleBar = findViewById(R.id.titlebar);
		commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
			@Override
			public void onClicked(View view, int action, String s) {
				if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
					onBackPressedSupport();
				} else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
					Intent intent = new Intent(AdListActivity.this,
							AddAdActivity.class);
					// Add mode. AddAdActivity also falls back to add mode when this extra is
					// missing.
					intent.putExtra(AddAdActivity.ENTER_TYPE,
							AddAdActivity.ENTER_TYPE_ADD);
					startActivity(intent);
				}
			}
		});

		swiperLayout = findViewById(R.id.swiperLayout);
		swiperLayout.setColorSchemeColors(getResources().getColor(
				R.color.colorPrimary));
		swiperLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						refresh();
					}
				});

		recyclerAd = findViewById(R.id.recycler_ad);

		recyclerAd.setLayoutManager(new LinearLayoutManager(getBaseContext()));
		recyclerAd.setHasFixedSize(true);
		recyclerAd.setNestedScrollingEnabled(false);
		adAdapter = new AdAdapter(R.layout.item_ad, adResponseList);
		adAdapter.openLoadAnimation();
		adAdapter.setEmptyView(getNotDataView());
		adAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view,
					int position) {
				// The item_ad child view that was tapped picks the action, and the ad id comes
				// from adResponseList at the same position.
				switch (view.getId()) {
				case R.id.btn_top:
					basePresenter.topAd(adResponseList.get(position).getId());
					break;
				case R.id.btn_ad_delete:
					basePresenter
							.deleteAd(adResponseList.get(position).getId());
					break;
				case R.id.btn_edit:
					Intent intent = new Intent(AdListActivity.this,
							AddAdActivity.class);
					intent.putExtra(AddAdActivity.ENTER_TYPE,
							AddAdActivity.ENTER_TYPE_EDIT);
					// The whole AdResponse travels under the key "ad", and AddAdActivity reads it
					// back with getSerializableExtra, so AdResponse must stay Serializable.
					intent.putExtra("ad", adResponseList.get(position));
					startActivity(intent);
					break;
				}
			}
		});
		recyclerAd.setAdapter(adAdapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MsgEvent msgEvent) {
		// Only AddAdSuccessEvent causes a requery; other MsgEvent types are ignored. Unlike
		// refresh, this path does not show the spinner.
		if (msgEvent instanceof AddAdSuccessEvent) {
			basePresenter.queryAds(HospitalUtils.getHospitalId());
		}
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void queryAdSuccess(List<AdResponse> adResponseList) {
		// Refills the field in place for the click handlers, then gives the adapter the result
		// list itself.
		this.adResponseList.clear();
		this.adResponseList.addAll(adResponseList);
		adAdapter.setNewData(adResponseList);
		swiperLayout.setRefreshing(false);
	}

	@Override
	public void queryAdFailed(String msg) {
		// Only stops the spinner; the previous list stays on screen and msg is not shown.
		swiperLayout.setRefreshing(false);
	}

	@Override
	public void topAdSuccess() {
		showTipMsg("广告置顶成功");
		// Tells EventBus subscribers that the ads changed, then reloads this list with the spinner
		// shown.
		EventBus.getDefault().post(new AddAdSuccessEvent());
		refresh();
	}

	@Override
	public void topAdFailed(String msg) {
		showTipMsg(msg);
	}

	@Override
	public void deleteAdSuccess() {
		showTipMsg("广告删除成功");
		// Same notify-and-reload sequence as a successful pin.
		EventBus.getDefault().post(new AddAdSuccessEvent());
		refresh();
	}

	@Override
	public void deleteAdFailed(String msg) {
		showTipMsg(msg);
	}

	@Override
	protected int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_ad_list;
	}
}
