/*
 * Hosts two tabs under a bottom bar, home (IndexFragment) and hospital center (CenterFragment).
 * initFragments creates both and loads them into the tab container, or reuses the ones the
 * fragment manager restored after recreation. The tab listener then shows the selected fragment
 * and hides the previous one. Back presses need a second press within WAIT_TIME to finish the
 * activity.
 */
package com.torvaren.hospital.fragment;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseFragment;
import com.torvaren.hospital.view.BottomBar;
import com.torvaren.hospital.view.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends BaseFragment {

    public static final int FIRST = 0;
    public static final int SECOND = 1;

    private static final long WAIT_TIME = 2000L;
    /**
     * Time of the last back press in milliseconds; 0 until the first press.
     */
    private long TOUCH_TIME = 0;

    private BottomBar mBottomBar;

    /**
     * Indexed by tab position; only FIRST and SECOND are filled, matching the two tabs added in
     * initBottomBar.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];

    public static MainFragment newInstance() {

        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final int REQ_MSG = 10;


    @Override
    protected int layoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    protected void init(View view) {
        initFragments();
        initBottomBar(view);
    }

    /**
     * 初始化fragment
     */
    private void initFragments(){
        // After recreation the children already exist, so they are looked up and reused instead of
        // being created a second time.
        SupportFragment firstFragment = findChildFragment(IndexFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = IndexFragment.newInstance();
            mFragments[SECOND] = CenterFragment.newInstance();


            // Loads both fragments into the container and shows the one at index FIRST.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST], mFragments[SECOND]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(CenterFragment.class);

        }
    }

    /**
     * 初始化底部导航
     */
    private void initBottomBar(View view){
        mBottomBar = view.findViewById(R.id.bottomBar);

        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_home_normal, R.mipmap.icon_home_select,"首页"))
                .addItem(new BottomBarTab(_mActivity, R.mipmap.icon_hospital_center_normal, R.mipmap.icon_hospital_center_select, "医院中心"));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prevPosition) {
                // Tab position is used directly as the array index, so the tab order added above
                // must match FIRST and SECOND.
                showHideFragment(mFragments[position], mFragments[prevPosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });


    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

    }

    /**
     * Starts the target on MainFragment's own stack, so a child tab can open a page through its
     * parent.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }


    /**
     * 连点退出
     */
    @Override
    public boolean onBackPressedSupport() {
        // Example: a press at 10000 ms stores 10000; a press at 11500 gives 1500 < 2000 and
        // finishes, while one at 12500 gives 2500 and only restarts the wait. Returning true
        // always stops the default back handling.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            ToastUtils.showLong("再按一次退出");
        }
        return true;
    }

}
