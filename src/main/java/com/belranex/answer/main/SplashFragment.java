package com.belranex.answer.main;

import android.content.Intent;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;

import com.belranex.answer.AnswerApplication;
import com.belranex.answer.home.AnswerViewModel;
import com.belranex.answer.middle.base.BaseFragment;

import app.answer.core.util.channel.ChannelUtil;
import app.life.core.common.config.AdSwitch;
import g.r.a.ad.splash.ShowCounter;
import kotlin.Unit;

/**
 * The launch screen. At launch it asks the server for the ad switch of this channel, then opens
 * MainActivity. When MainActivity still runs (the splash shown again on a return), it only shows.
 */
public final class SplashFragment extends BaseFragment {
    /**
     * The login's device fields: the channel, and two ids this app has no source for.
     */
    public static String SOURCE_CHANNEL = "";
    public static String imei2 = "";
    public static String adId = "";

    public static String getDeviceId() {
        String id = Settings.Secure.getString(AnswerApplication.Companion.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @Override
    public int getLayoutId() {
        return com.svkj.ddyyz.R.layout.fragment_splash;
    }

    @Override
    public void initData() {
        super.initData();
        ShowCounter.Companion.requireInstance().recordShow();
        if (AdSwitch.instance.isActive()) {
            finish();
            return;
        }
        SOURCE_CHANNEL = ChannelUtil.getChannel();
        new ViewModelProvider(this).get(AnswerViewModel.class).getSwitch(isOn -> {
            AdSwitch.instance.setAdEnabled(isOn);
            startActivity(new Intent(requireActivity(), MainActivity.class));
            finish();
            return Unit.INSTANCE;
        });
    }
}
