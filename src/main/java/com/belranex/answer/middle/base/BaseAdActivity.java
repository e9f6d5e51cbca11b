/*
 * Adds rewarded-video ads on top of the interstitial support from BaseAd2Activity, using the same
 * load-then-show scheme. It keeps its own private per-type maps, config callback and listener,
 * separate from the parent's fields of the same names. preLoadReward fetches a video silently once
 * the mediation config is available. showReward either plays a cached video or requests one that
 * plays when cached. The static listener posts RewardAdEvent results on EventBus and logs load,
 * show, click and close to Analytics, and a small table maps some ages to tip strings.
 */
package com.belranex.answer.middle.base;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.belranex.answer.home.AnswerViewModel;

import app.answer.stats.Analytics;
import g.r.a.flag.RewardAdEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public abstract class BaseAdActivity extends BaseAd2Activity {

    private final static String TAG = "BaseAdActivity::";

    /**
     * Latest rewarded ad per slot; since TYPE_AUTO equals TYPE_NORMAL, both type constants use the
     * same key, 1.
     */
    private final SparseArray<GMRewardAd> mAdMap = new SparseArray<>();

    private final SparseBooleanArray mNeedShowMap = new SparseBooleanArray();

    private final SparseBooleanArray mNeedReloadMap = new SparseBooleanArray();

    //自动规则的提示map
    private final HashMap<Integer, String> mAutoRewardTipMap = new HashMap<>();

    /**
     * A single instance, so configLoad loads only the type that was set last.
     */
    private final RewardConfigCallback mSettingConfigCallback = new RewardConfigCallback() {
        @Override
        public void loadAdForType(int type) {
            Log.e(TAG, "load ad 在config 回调中加载广告 type: " + type);
            preLoadReward(type);
        }
    };

    /**
     * Static, so one flag is shared by every instance and can be written by the static listener.
     * Show sets it; close, completion, video error, show failure and load failure clear it.
     * showReward never reads it.
     */
    public static boolean mHasShow = false;

    /**
     * Cleared each time a rewarded video is shown.
     */
    public static boolean mHasJump = false;

    /**
     * One listener for every show; setType is called first so analytics carry the right label.
     */
    private final RewardedAdListener mTTRewardedAdListener = new RewardedAdListener();

    /**
     * A static nested class, so it reaches only static members such as mHasShow, KEY_ID and
     * getKey.
     */
    public static class RewardedAdListener implements GMRewardedAdListener {

        public int type;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }


        @Override
        public void onRewardClick() {
            Log.d(TAG, "onRewardClick");
            Analytics.track(KEY_ID, getKey(type), "click");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d(TAG, "onRewardVerify");
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(TAG, "onRewardedAdClosed");
            mHasShow = false;
            // RewardAdEvent(true) is posted only here, on close.
            EventBus.getDefault().post(new RewardAdEvent(true));
            Analytics.track(KEY_ID, getKey(type), "close");
        }

        @Override
        public void onRewardedAdShow() {
            Log.d(TAG, "onRewardedAdShow type: ");
            mHasShow = true;
            Analytics.track(KEY_ID, getKey(type), "show");
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            Log.d(TAG, "onVideoError");
            mHasShow = false;
            EventBus.getDefault().post(new RewardAdEvent(false));
        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
            // Completion only clears the flag; success is reported by the close callback.
            mHasShow = false;
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
            // Playback errors report false, as a show failure does.
            EventBus.getDefault().post(new RewardAdEvent(false));
            mHasShow = false;
        }
    }

    ;

    /**
     * True only when a rewarded ad exists for the slot and the SDK reports it ready.
     */
    private boolean isRewardReady(int type) {
        GMRewardAd gmRewardAd = mAdMap.get(type);
        boolean result = gmRewardAd != null && gmRewardAd.isReady();
        Log.d(TAG, "isRewardReady: " + result + ", type: " + type);
        return result;
    }

    public static final int TYPE_NORMAL = 1;
    /**
     * Equal to TYPE_NORMAL, so both names address the same map entries and getKey labels either
     * one as normal.
     */
    public static final int TYPE_AUTO = TYPE_NORMAL;

    /**
     * Uses the same gate as the interstitial loadAd: it returns unless a reload is due, and clears
     * the flag before building a new GMRewardAd, so a second call during the load starts nothing.
     */
    private void loadAd(int type) {
        boolean needReload = mNeedReloadMap.get(type);
        if (!needReload) {
            Log.d(TAG, "不需要加载广告");
            return;
        } else {
            mNeedReloadMap.put(type, false);
        }
        String id = "YOUR_REWARD_AD_UNIT_ID";
        Log.d(TAG, "loadAd: id: " + id);
        final GMRewardAd rewardAd = new GMRewardAd(this, id);
        mAdMap.put(type, rewardAd);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder() // 激励广告设置
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMuted(true)//设置是否静音
                .setVolume(0.0f)//设置广告的声音
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //优量汇扩展
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度扩展
                .setOrientation(1) //期望视频的播放方向
                .build();
        Analytics.track(KEY_ID, getKey(type), "load");
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                Log.e(TAG, "load RewardVideo ad success !");
            }

            @Override
            public void onRewardVideoCached() {
                // Plays only when showReward asked during the load; needShow is cleared either
                // way, so a preloaded video waits for showReward.
                boolean needShow = mNeedShowMap.get(type);
                Log.d(TAG, "onRewardVideoCached....缓存成功 needShow: " + needShow + ", type: " + type);
                if (needShow) {
                    mTTRewardedAdListener.setType(type);
                    rewardAd.setRewardAdListener(mTTRewardedAdListener);
                    rewardAd.showRewardAd(BaseAdActivity.this);
                    mHasJump = false;
                }
                mNeedShowMap.put(type, false);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                // Posts false only if a show was waiting, and clears the static mHasShow.
                boolean needShow = mNeedShowMap.get(type);
                if (needShow) {
                    EventBus.getDefault().post(new RewardAdEvent(false));
                }
                mNeedShowMap.put(type, false);
                mHasShow = false;
            }
        });
    }

    /**
     * Returns the tip for an exact age key, or an empty string otherwise: getRewardTips(10) gives
     * "37", and getRewardTips(12) gives "".
     */
    public String getRewardTips(int currAge) {
        if (mAutoRewardTipMap.containsKey(currAge)) {
            return mAutoRewardTipMap.get(currAge);
        }
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second put of each pair writes the same key as the first, because TYPE_AUTO equals
        // TYPE_NORMAL.
        mNeedReloadMap.put(TYPE_NORMAL, true);
        mNeedReloadMap.put(TYPE_AUTO, true);
        mNeedShowMap.put(TYPE_NORMAL, true);
        mNeedShowMap.put(TYPE_AUTO, true);
        // Tips exist only for ages 5 to 25 in steps of 5.
        mAutoRewardTipMap.put(5, "47");
        mAutoRewardTipMap.put(10, "37");
        mAutoRewardTipMap.put(15, "32");
        mAutoRewardTipMap.put(20, "27");
        mAutoRewardTipMap.put(25, "22");
    }

    @Override
    public void onDestroy() {
        // The parent tears down the interstitial side first; this class then unregisters its own
        // config callback and destroys the rewarded ad.
        super.onDestroy();
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mAdMap.get(TYPE_NORMAL) != null) {
            mAdMap.get(TYPE_NORMAL).destroy();
        }
        if (mAdMap.get(TYPE_AUTO) != null) {
            mAdMap.get(TYPE_AUTO).destroy();
        }
    }

    /**
     * If the config is ready, clears needShow and calls loadAd, which acts only when a reload is
     * due; otherwise registers the callback, whose configLoad calls this method again.
     */
    public void preLoadReward(int type) {
        boolean needReload = mNeedReloadMap.get(type);

        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "preLoadReward load ad 当前config配置存在，直接加载广告 need reload: " + needReload);
            mNeedShowMap.put(type, false);
            loadAd(type);
        } else {
            Log.e(TAG, "preLoadReward load ad 当前config配置不存在，正在请求config配置....");
            //重新请求配置，在config的回调中会主动调用loadAd方法
            mSettingConfigCallback.setType(type);
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Unlike showInterstitial, there is no mHasShow guard. A ready ad with no reload pending plays
     * at once and is marked for reload. Otherwise needShow is set, needReload is forced on when
     * nothing is ready, and loadAd builds an ad that plays once cached.
     */
    public void showReward(int type) {
        boolean needReload = mNeedReloadMap.get(type);
        Log.d(TAG, "showReward: mNeedReload: " + needReload + "， isReady: " + isRewardReady(type));
        new AnswerViewModel().statistic("2", "");
        if (isRewardReady(type) && !needReload) {
            mNeedReloadMap.put(type, true);
            GMRewardAd rewardAd = mAdMap.get(type);
            if (rewardAd != null) {
                mTTRewardedAdListener.setType(type);
                rewardAd.setRewardAdListener(mTTRewardedAdListener);
                rewardAd.showRewardAd(BaseAdActivity.this);
                mHasJump = false;
            }
        } else {
            mNeedShowMap.put(type, true);
            if (!isRewardReady(type)) {
                mNeedReloadMap.put(type, true);
            }
            loadAd(type);
        }
    }

    /**
     * Works like the interstitial adapter: configLoad passes the stored type, TYPE_NORMAL by
     * default, to loadAdForType.
     */
    public static abstract class RewardConfigCallback implements GMSettingConfigCallback {

        public int type = TYPE_NORMAL;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void configLoad() {
            loadAdForType(type);
        }

        public int getType() {
            return type;
        }

        public abstract void loadAdForType(int type);
    }

    private static final String KEY_ID = "id_ad_reward";

    /**
     * Only TYPE_NORMAL gives normal; since TYPE_AUTO has the same value, no constant of this class
     * yields auto.
     */
    private static String getKey(int type) {
        if (type == TYPE_NORMAL) {
            return "normal";
        } else {
            return "auto";
        }
    }

    @Override
    @LayoutRes
    public abstract int getLayoutId();
}
