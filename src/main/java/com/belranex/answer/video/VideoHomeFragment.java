/*
 * Hosts three tabs inside fl_main: the KsAdSDK content page fragment, a MainFragment and a
 * SettingFragment. It switches between them by hiding and showing fragments in the child fragment
 * manager and colours the selected tab label. Each tab fragment is created on first use and reused
 * afterwards. initView must load the content page before the first switch, because the video tab's
 * fragment comes from mKsContentPage.
 */
package com.belranex.answer.video;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.svkj.ddyyz.R;
import com.gallatix.keeplive.ad.LogExtensionKt;
import com.svkj.ddyyz.R.id;
import com.belranex.answer.main.MainFragment;
import com.belranex.answer.main.SettingFragment;
import com.belranex.answer.middle.base.BaseFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lib.base.ui.util.res.ResUtils;

public final class VideoHomeFragment extends BaseFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String TAG = "VideoHomeFragment::";
    /**
     * The fragment currently shown. It is compared by reference to skip redundant switches and to
     * choose which tab label to highlight.
     */
    private Fragment mCurrentFragment;
    private KsContentPage mKsContentPage;
    private Fragment mKsVideoFragment;
    private MainFragment mRestartFragment;
    private SettingFragment mSettingFragment;
    private VideoFragment mVideoFragment;

    private final void initContentPage() {
        KsScene ksScene = new KsScene.Builder(0L /* content page position id */).build();
        // Must run before switchVideoFragment, which calls getFragment on this page.
        this.mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(ksScene);
    }

    private final void refreshBottomView() {
        ((TextView) this.getView().findViewById(id.tv_video)).setTextColor(ResUtils.Companion.getColor(R.color.main_bottom_text_color_normal));
        ((TextView) this.getView().findViewById(id.tv_restart)).setTextColor(ResUtils.Companion.getColor(R.color.main_bottom_text_color_normal));
        ((TextView) this.getView().findViewById(id.tv_setting)).setTextColor(ResUtils.Companion.getColor(R.color.main_bottom_text_color_normal));
        if (Intrinsics.areEqual(this.mCurrentFragment, this.mKsVideoFragment)) {
            ((TextView) this.getView().findViewById(id.tv_video)).setTextColor(ResUtils.Companion.getColor(R.color.main_bottom_text_color_selected));
        } else if (Intrinsics.areEqual(this.mCurrentFragment, this.mRestartFragment)) {
            ((TextView) this.getView().findViewById(id.tv_restart)).setTextColor(ResUtils.Companion.getColor(R.color.main_bottom_text_color_selected));
        } else {
            ((TextView) this.getView().findViewById(id.tv_setting)).setTextColor(ResUtils.Companion.getColor(R.color.main_bottom_text_color_selected));
        }
    }

    private final void switchFragment(Fragment fragment) {
        // Selecting the tab that is already showing creates no transaction.
        if (Intrinsics.areEqual(this.mCurrentFragment, fragment)) {
            return;
        }
        LogExtensionKt.log("switchFragment: " + fragment.getClass().getName(), "VideoHomeFragment::");
        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        // Set before hide, show and add so that these operations use the fade animations.
        ft.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
        if (this.mCurrentFragment != null) {
            ft.hide(this.mCurrentFragment);
        }

        // A fragment added earlier is only shown again, which keeps its state. On its first use it
        // is added with its class name as the tag.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // Each first-time add pushes a back-stack entry, so up to three entries can build up,
            // one per tab.
            ft.addToBackStack(null);
            ft.add(R.id.fl_main, fragment, fragment.getClass().getName());
        }

        // Allows committing after state has been saved, at the cost of possibly losing this change
        // on restore.
        ft.commitAllowingStateLoss();
        // Updated right away even though the commit runs asynchronously.
        this.mCurrentFragment = fragment;
    }

    private final void switchRestartFragment() {
        if (this.mRestartFragment == null) {
            this.mRestartFragment = new MainFragment();
        }

        this.switchFragment(this.mRestartFragment);
        this.refreshBottomView();
    }

    private final void switchSettingFragment() {
        if (this.mSettingFragment == null) {
            this.mSettingFragment = new SettingFragment();
        }

        this.switchFragment(this.mSettingFragment);
        this.refreshBottomView();
    }

    private final void switchVideoFragment() {
        if (this.mKsVideoFragment == null) {
            // Depends on initContentPage having run, otherwise mKsContentPage is null.
            this.mKsVideoFragment = this.mKsContentPage.getFragment();
        }

        this.switchFragment(this.mKsVideoFragment);
        this.refreshBottomView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_home;
    }

    @Override
    public void initView() {
        super.initView();
        this.initContentPage();
        // The video tab is the first tab shown, and this happens before the tab click listeners
        // are wired.
        switchVideoFragment();
        ((ConstraintLayout) this.getView().findViewById(id.cl_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                VideoHomeFragment.this.switchVideoFragment();
            }
        });
        ((ConstraintLayout) this.getView().findViewById(id.cl_setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                VideoHomeFragment.this.switchSettingFragment();
            }
        });
        ((ConstraintLayout) this.getView().findViewById(id.cl_restart)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                VideoHomeFragment.this.switchRestartFragment();
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
