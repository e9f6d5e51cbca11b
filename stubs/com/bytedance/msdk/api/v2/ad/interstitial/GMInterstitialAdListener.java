// Stand-in for the GroMore ad SDK: what an interstitial ad reports while it shows.
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdListener {
    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialShow();

    void onInterstitialShowFail(AdError adError);
}
