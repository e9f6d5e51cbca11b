/*
 * Placeholder fragment that only supplies the fragment_stub layout to BaseFragment; it has no
 * data, views or listeners of its own.
 */
package com.belranex.answer.main;

import com.svkj.ddyyz.R;
import com.belranex.answer.middle.base.BaseFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StubFragment extends BaseFragment {
    private static final String TAG = "StubFragment::";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stub;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
