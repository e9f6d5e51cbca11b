/*
 * Fragment for the about screen that shows the app name and version name on two lines, and turns
 * on the ad switch's debug mode once the version text has been tapped ten times.
 */
package com.belranex.answer.main;

import android.widget.TextView;

import com.svkj.ddyyz.R;
import com.belranex.answer.middle.base.BaseFragment;

import app.life.core.common.config.AdSwitch;
import lib.base.ui.util.res.ResUtils;
import app.lib.answer.util.info.VersionUtils;

public final class AboutUsFragment extends BaseFragment {

    private static final String TAG = "AboutUsFragment::";
    private int mClickCount;

    public static final AboutUsCompanion Companion = new AboutUsCompanion();


    public static final class AboutUsCompanion {
        public AboutUsCompanion() {
        }
    }

    @Override
    public void initView() {
        super.initView();
        TextView tvVersion = getView().findViewById(R.id.tv_version);
        tvVersion.setText(ResUtils.Companion.getString(com.qq.e.R.string.app_name) + "\n" + VersionUtils.INSTANCE.getVersionName());
        ((TextView) getView().findViewById(R.id.tv_version)).setOnClickListener((it) -> {
            // The count is a fragment field that is never reset, so the tenth tap and every later
            // tap set debug mode to true.
            mClickCount++;
            if (mClickCount >= 10) {
                AdSwitch.instance.setDebugMode(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.svkj.ddyyz.R.layout.fragment_about_us;
    }
}
