/*
 * Hosts one BaseFragment from getFragment in the shared activity_fragment layout, and offers each
 * back press to it before the default handling.
 */
package com.belranex.answer.middle.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.svkj.ddyyz.R;

/**
 * Shows the fragment of {@link #getFragment()} in its container. Back goes to the fragment first.
 */
public abstract class BaseFragmentActivity extends BaseAdActivity {

    protected BaseFragment mFragment;

    public abstract BaseFragment getFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getFragment runs on every onCreate, and a null result leaves the container empty.
        mFragment = getFragment();
        if (mFragment != null) {
            // With no savedInstanceState check, this also runs after recreation, replacing
            // whatever fragment the system restored with a new one.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, mFragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a true from the fragment stops the default back, which finishes the activity.
        if (mFragment != null && mFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
