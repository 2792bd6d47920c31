/*
 * Common base for screens. It maps the shared view contract onto toasts and finish(), and leaves
 * the loading, token and refresh hooks empty for subclasses to fill. It also builds each screen's
 * Dagger component on top of the application graph.
 */
package com.torvaren.hospital.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torvaren.hospital.R;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.di.component.ActivityComponent;
import com.torvaren.hospital.di.component.DaggerActivityComponent;
import com.torvaren.hospital.di.module.ActivityModule;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base for activities: sets the layout from getLayoutId, then runs initView and initData, and
 * sends clicks registered through setOnClick to onClick, as BaseFragment does.
 */
public abstract class BaseActivity extends SupportActivity implements BaseView, View.OnClickListener {

    /**
     * 请求成功但数据为空View
     */
    private View notDataView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that its findViewById calls see the inflated views.
        // savedInstanceState is passed on so a subclass can pick a different layout when the
        // screen is restored.
        setContentView(getLayoutId(savedInstanceState));
        initView();
        initData();
    }

    protected abstract int getLayoutId(Bundle savedInstanceState);

    protected void initView() {

    }

    protected void initData() {

    }

    protected void refresh() {

    }

    /**
     * Built on first use; tapping it calls refresh().
     */
    public View getNotDataView() {
        if (notDataView == null) {
            // Inflating with a null parent and attachToRoot false leaves the view detached, so it
            // gets layout params only from the container it is later added to.
            notDataView = getLayoutInflater().inflate(R.layout.empty_view, null, false);
            notDataView.setOnClickListener(v -> refresh());
        }
        return notDataView;
    }

    public BaseActivity setOnClick(@IdRes int... ids) {
        for (int id : ids) {
            // findViewById returns null for an id that is not in the current layout, and that
            // throws a NullPointerException here. Call this only after setContentView, for example
            // from initView.
            findViewById(id).setOnClickListener(this);
        }
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a new component on every call, so callers do not share one instance.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent
                .builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule())
                .build();
    }

    @Override
    public void showTipMsg(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void showTipMsg(int msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void invalidToken() {
    }

    @Override
    public void myFinish() {
        finish();
    }
}
