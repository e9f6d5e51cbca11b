// Stand-in for the GroMore ad SDK: a rewarded video ad that always loads, rewards and closes right after it shows.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Callbacks run on the main thread. The reward and the close come as a later main-thread message,
 * so the ad counts as showing until the main looper runs again.
 */
public class GMRewardAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mReady;
    private GMRewardedAdListener mListener;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        mHandler.post(() -> {
            mReady = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener listener = mListener;
        mReady = false;
        listener.onRewardedAdShow();
        mHandler.post(() -> {
            listener.onRewardVerify(new RewardItem());
            listener.onRewardedAdClosed();
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mReady = false;
    }
}
