/*
 * Uses activity_base_fragment as the layout and turns BaseUiActivity's argument-less initData into
 * initData(Bundle), using the state saved in onCreate.
 */
package com.alrebex.bao.basebusiness.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alrebex.bao.basebusiness.R;

/**
 * A screen that shows one fragment in R.id.fragment_container (by default the whole content
 * under the toolbar). initData(savedInstanceState) runs after initContentView.
 */
public abstract class BaseFragmentActivity extends BaseUiActivity {
    private Bundle mSavedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved before super.onCreate, so the Bundle is already there if initData runs inside it.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    @Override
    public final void initData() {
        super.initData();
        initData(mSavedInstanceState);
    }

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Shows the fragment in place of the current one; back then leaves the screen.
     */
    public void addFragmentNotToBackStack(Fragment fragment) {
        // There is no back-stack entry, and commitAllowingStateLoss lets this run after state is
        // saved, though the change can then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }
}
