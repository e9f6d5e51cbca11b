// Stand-in for the GroMore ad SDK: an interstitial ad that always loads and closes right after it shows.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Callbacks run on the main thread, as loads may be asked for from any thread. The close comes as
 * a later main-thread message, so the ad counts as showing until the main looper runs again.
 */
public class GMInterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mReady;
    private GMInterstitialAdListener mListener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitial adSlot, final GMInterstitialAdLoadCallback callback) {
        mHandler.post(() -> {
            mReady = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        final GMInterstitialAdListener listener = mListener;
        mReady = false;
        listener.onInterstitialShow();
        mHandler.post(listener::onInterstitialClosed);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mReady = false;
    }
}
