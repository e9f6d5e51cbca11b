/*
 * A fragment that inflates fragment_test and, in initView, wires three buttons to shared stateless
 * listeners. One button restarts LifeManager with fixed parameters, one logs a single trajectory
 * summary, and one starts a background thread that polls until the story ends.
 */
package com.belranex.answer.main;

import android.widget.Button;

import com.svkj.ddyyz.R;
import com.belranex.answer.middle.base.BaseFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TestFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final static String TAG = "TestFragment::";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public void initView() {
        // The base setup runs first, and getView() must already be non-null because each button is
        // looked up from it.
        super.initView();

        ((Button) this.getView().findViewById(com.svkj.ddyyz.R.id.btnSubmitParams)).setOnClickListener(SubmitParamsClickListener.INSTANCE);

        ((Button) this.getView().findViewById(com.svkj.ddyyz.R.id.btnLogAge)).setOnClickListener(LogAgeClickListener.INSTANCE);

        ((Button) this.getView().findViewById(com.svkj.ddyyz.R.id.btnThreadStart)).setOnClickListener(ThreadStartClickListener.INSTANCE);
    }
}
