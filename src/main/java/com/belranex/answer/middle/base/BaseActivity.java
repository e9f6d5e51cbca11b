/*
 * Base activity whose subclasses only name a layout, which is set as the content view right after
 * the platform's onCreate.
 */
package com.belranex.answer.middle.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * An activity that shows the layout of {@link #getLayoutId()}.
 */
public abstract class BaseActivity extends FragmentActivity {

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the view here lets subclasses find views as soon as super.onCreate returns.
        setContentView(getLayoutId());
    }
}
