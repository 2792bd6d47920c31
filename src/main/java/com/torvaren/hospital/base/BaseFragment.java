/*
 * Base for lazily initialised fragments: onCreateView inflates the subclass's layout,
 * onViewCreated keeps the root view, and onLazyInitView builds the shared empty and error views
 * before passing that root to the subclass's init. The view lookup and click wiring helpers work
 * against the stored root, so they rely on it being set between onViewCreated and onDestroy. The
 * view callbacks are toasts or empty defaults. Screen launches are routed by a stored login flag
 * and the hospital status.
 */
package com.torvaren.hospital.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.torvaren.hospital.R;
import com.torvaren.hospital.common.MyApplication;
import com.torvaren.hospital.di.component.ActivityComponent;
import com.torvaren.hospital.di.component.DaggerActivityComponent;
import com.torvaren.hospital.di.module.ActivityModule;
import com.torvaren.hospital.fragment.examine.ExamineActivity;
import com.torvaren.hospital.fragment.hospital.LoginActivity;
import com.torvaren.hospital.utils.HospitalUtils;
import com.torvaren.hospital.utils.SpUtils;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment implements BaseView, View.OnClickListener {

    // 如果这个Fragment被初始化过，创建一个标志位
    protected boolean isInit;
    /**
     * Set in onViewCreated and cleared in onDestroy; findViewById, setOnClick and init all go
     * through it.
     */
    private View rootView;
    /**
     * 加载错误View
     */
    private View errorView;
    /**
     * 请求成功但数据为空View
     */
    private View notDataView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layoutRes of 0 means the subclass has no layout, so the superclass's view is used
        // instead; otherwise the layout is inflated with no parent and is not attached to
        // container here.
        int res = layoutRes();
        if (res != 0)
            return inflater.inflate(res, null);
        else
            return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Order matters: the empty and error views exist before init runs, so a subclass can use
        // them inside init.
        isInit = true;
        initEmptyView();
        init(rootView);
    }

    private void initEmptyView() {
        // Both views are inflated unattached, and tapping either calls refresh, which does nothing
        // unless a subclass overrides it.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, null, false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        errorView = getLayoutInflater().inflate(R.layout.error_view, null, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * Retry hook for taps on the empty and error views; empty by default.
     */
    protected void refresh() {

    }

    public View getErrorView() {
        return errorView;
    }

    /**
     * A replacement view gets no click listener from this class, so taps on it do not reach
     * refresh unless the caller wires that up.
     */
    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    public View getNotDataView() {
        return notDataView;
    }

    public void setNotDataView(View notDataView) {
        this.notDataView = notDataView;
    }

    protected abstract void init(View root);

    protected abstract int layoutRes();

    /**
     * Searches only the stored root, so it works only while rootView is set, from onViewCreated
     * until onDestroy.
     */
    protected <T extends View> T findViewById(@IdRes int viewId) {
        return rootView.findViewById(viewId);
    }

    /**
     * Each id must exist under the root, because the lookup result is used directly; every wired
     * view shares this fragment's onClick, and returning this allows chained calls.
     */
    public BaseFragment setOnClick(@IdRes int... ids) {
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        return this;
    }

    public BaseFragment setOnClick(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
        return this;
    }

    /**
     * Receives clicks from every view wired through setOnClick; subclasses override it to act on
     * them.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // Drops the root reference before the superclass teardown runs.
        rootView = null;
        super.onDestroy();
    }

    /**
     * Nothing is cached: each call builds a new component from the application's app component and
     * a fresh ActivityModule.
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
        // Both overloads show a long toast; the int one takes a string resource id.
        ToastUtils.showLong(msg);
    }

    @Override
    public void showTipMsg(int msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * Loading and invalid token callbacks do nothing by default.
     */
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
        // Closing goes through the hosting activity's back-press handling, which asks the
        // fragments first.
        getActivity().onBackPressed();
    }

    /**
     * Picks the target in order: no stored login flag opens LoginActivity, logged in with any
     * hospital status other than 4 opens ExamineActivity, and only status 4 opens the requested
     * activity; for example, logged in with status 2 opens ExamineActivity.
     */
    protected void startActivityCheckLogin(Activity context, Class activity) {
        Intent login;
        boolean islogin = SpUtils.getBoolean("isLogin", false);
        if (!islogin) {
            login = new Intent(context, LoginActivity.class);
        } else if (HospitalUtils.getHospitalStatus() != 4) {
            login = new Intent(context, ExamineActivity.class);
        } else {
            login = new Intent(context, activity);
        }
        startActivity(login);
    }

    /**
     * Reads the same isLogin flag, which defaults to false when it was never stored.
     */
    protected boolean checkLogin() {
        return SpUtils.getBoolean("isLogin", false);
    }

    /**
     * Opens LoginActivity without checking the flag.
     */
    protected void redirectLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
