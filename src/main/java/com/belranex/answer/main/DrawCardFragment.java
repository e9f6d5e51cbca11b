/*
 * Fragment holding a single draw-card button. The button gives press feedback and, when tapped,
 * opens TalentDrawFragment through NumberParser.startFragment and then calls finish.
 */
package com.belranex.answer.main;

import android.widget.TextView;

import com.svkj.ddyyz.R;
import com.belranex.answer.middle.base.BaseFragment;

import app.life.core.util.ext.NumberParser;
import lib.base.touch.TouchEffect;

public final class DrawCardFragment extends BaseFragment {


    private static final String TAG = "DrawCardFragment::";

    public static final DrawCardCompanion Companion = new DrawCardCompanion();


    public static final class DrawCardCompanion {
        public DrawCardCompanion() {
        }
    }

    @Override
    public void initView() {
        super.initView();
        TouchEffect.with((TextView) getView().findViewById(com.svkj.ddyyz.R.id.tv_draw_card)).pressEffect().attachTo((TextView) getView().findViewById(com.svkj.ddyyz.R.id.tv_draw_card));
        ((TextView) getView().findViewById(com.svkj.ddyyz.R.id.tv_draw_card)).setOnClickListener((it) -> {
            // The null and 2 arguments are passed through unchanged. finish() comes after the
            // start call, so the draw screen is requested before this fragment's finish runs.
            NumberParser.startFragment(requireActivity(), new TalentDrawFragment(), null, 2, null);
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_draw_card;
    }
}
