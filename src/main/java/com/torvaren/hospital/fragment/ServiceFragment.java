/*
 * Shows the fragment_call layout with no further setup; init only injects dependencies through the
 * activity's Dagger component, and newInstance passes an empty arguments bundle.
 */
package com.torvaren.hospital.fragment;

import android.os.Bundle;
import android.view.View;

import com.torvaren.hospital.R;
import com.torvaren.hospital.base.BaseFragment;

public class ServiceFragment extends BaseFragment {

    public static ServiceFragment newInstance() {

        Bundle args = new Bundle();

        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_call;
    }

    @Override
    protected void init(View view) {
        getActivityComponent().inject(this);
    }
}
