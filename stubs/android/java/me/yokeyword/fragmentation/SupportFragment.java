// Stand-in for Fragmentation (me.yokeyword.fragmentation): a fragment with lazy init on first
// display, child fragment loading/switching, start() over itself and a back-press hook.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;
    private boolean lazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists now; a fragment added hidden waits until it is first shown.
        if (!isHidden()) {
            lazyInit(savedInstanceState);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            lazyInit(null);
        }
    }

    private void lazyInit(Bundle savedInstanceState) {
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(savedInstanceState);
        }
    }

    /** Called once, the first time this fragment is visible with its view created. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Receives a result from a fragment started for a result; nothing to do by default. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Returns true to consume the back press; false passes it on. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** The child fragment of exactly this class, or null. */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return findByClass(getChildFragmentManager(), fragmentClass);
    }

    /** Adds all fragments to the container as children, showing only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment f = toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides another of the same manager (hide may be null or the same). */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentManager fm = showFragment.getFragmentManager();
        if (fm == null) {
            fm = getChildFragmentManager();
        }
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /** Opens the fragment over this one in this fragment's container; back pops it. */
    public void start(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    static <T extends SupportFragment> T findByClass(FragmentManager fm, Class<T> fragmentClass) {
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        if (f == null || f.getClass() != fragmentClass) {
            f = null;
            for (Fragment each : fm.getFragments()) {
                if (each != null && each.getClass() == fragmentClass) {
                    f = each;
                }
            }
        }
        return fragmentClass.cast(f);
    }
}
