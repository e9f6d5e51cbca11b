/*
 * Acts as the start screen. initData asks LifeViewModel to fetch its data. initView adds press
 * effects and click handlers: the start area opens DrawCardFragment when ads are enabled and
 * StubFragment when they are not, and the achievement icon always opens AchievementFragment.
 */
package com.belranex.answer.main;

import android.view.View;

import com.svkj.ddyyz.R;
import com.belranex.answer.R$id;
import com.belranex.answer.home.LifeViewModel;
import com.belranex.answer.middle.base.BaseFragment;

import app.life.core.common.config.AdSwitch;
import app.life.core.util.ext.NumberParser;
import lib.base.touch.TouchEffect;

public final class MainFragment extends BaseFragment {
    private static final String TAG = "MainFragment::";
    /**
     * Created with the fragment, so each MainFragment instance has its own view model and fetches
     * again in initData.
     */
    private final LifeViewModel mLifeViewModel = new LifeViewModel();
    public static final Companion Companion = new Companion();

    @Override
    public void initData() {
        super.initData();
        mLifeViewModel.fetchData();
    }

    @Override
    public void initView() {
        super.initView();
        // Checked once when the view is built. The start click checks the switch again on each
        // press.
        if (!AdSwitch.instance.isAdEnabled()) {
            this.hideAdContent();
        }

        TouchEffect.with(this.getView().findViewById(R$id.cl_start)).pressEffect().attachTo(this.getView().findViewById(R$id.cl_start));
        this.getView().findViewById(R$id.cl_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Read at click time, so a change to AdSwitch after the view was built still picks
                // the matching screen.
                if (AdSwitch.instance.isAdEnabled()) {
                    NumberParser.startFragment(MainFragment.this.requireActivity(), new DrawCardFragment(), null, 2, null);
                } else {
                    NumberParser.startFragment(MainFragment.this.requireActivity(), new StubFragment(), null, 2, null);
                }

            }
        });
        TouchEffect.with(this.getView().findViewById(R$id.iv_achievement)).pressEffect().attachTo(this.getView().findViewById(R$id.iv_achievement));
        this.getView().findViewById(R$id.iv_achievement).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NumberParser.startFragment(MainFragment.this.requireActivity(), new AchievementFragment(), null, 2, null);
            }
        });
    }

    private final void hideAdContent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
