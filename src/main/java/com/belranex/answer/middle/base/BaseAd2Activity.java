/*
 * Loads and shows interstitial ads through the mediation SDK for two slot types, TYPE_NORMAL and
 * TYPE_AUTO. For each type, mAdMap holds the latest ad, mNeedReloadMap says whether the next
 * loadAd builds a fresh ad, and mNeedShowMap says whether that ad is shown as soon as it loads.
 * preLoadFullScreen fetches an ad silently and waits for the mediation config when needed.
 * showInterstitial either shows a cached ad or requests one that shows on arrival. One shared
 * listener reports show, click and close to Analytics, posts InterstitialAdEvent results on
 * EventBus and clears mHasShow.
 */
package com.belranex.answer.middle.base;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.belranex.answer.home.AnswerViewModel;

import app.answer.stats.Analytics;
import g.r.a.flag.InterstitialAdEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAd2Activity extends BaseActivity {

    private final static String TAG = "BaseAdActivity::";

    /**
     * Latest ad per type, replaced whenever loadAd really builds one; onDestroy destroys what is
     * left here.
     */
    private final SparseArray<GMInterstitialAd> mAdMap = new SparseArray<>();

    /**
     * True means the ad now loading for that type is shown the moment it loads; each load result
     * clears it.
     */
    private final SparseBooleanArray mNeedShowMap = new SparseBooleanArray();

    /**
     * True means the next loadAd for that type builds a new ad. loadAd clears it, and a show sets
     * it again, so an ad that was already shown is not taken from the cache a second time.
     */
    private final SparseBooleanArray mNeedReloadMap = new SparseBooleanArray();

    /**
     * A single instance holds one type, so if both types are preloaded before the config arrives,
     * configLoad loads only the type set last.
     */
    private final InterstitialConfigCallback mSettingConfigCallback = new InterstitialConfigCallback() {
        @Override
        public void loadAdForType(int type) {
            Log.e(TAG, "load ad 在config 回调中加载广告 type: " + type);
            preLoadFullScreen(type);
        }
    };

    /**
     * Set when a show is requested or starts, and cleared on close, show failure or load failure.
     * While it is true, showInterstitial returns early, so only one interstitial runs at a time
     * across both types.
     */
    private boolean mHasShow = false;

    /**
     * One listener serves both types; setType is called just before each show so analytics labels
     * match the ad on screen.
     */
    private final InterstitialAdListener mTTInterstitialAdListener = new InterstitialAdListener();

    /**
     * Turns the SDK config callback into a per-type load: configLoad passes the stored type,
     * TYPE_NORMAL unless setType changed it, to loadAdForType.
     */
    public static abstract class InterstitialConfigCallback implements GMSettingConfigCallback {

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

    /**
     * Inner rather than static, so its callbacks can reset this activity's mHasShow.
     */
    public class InterstitialAdListener implements GMInterstitialAdListener {

        public int type;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @Override
        public void onInterstitialAdClick() {
            Log.d(TAG, "onInterstitialClick");
            Analytics.track(KEY_ID, getKey(type), "click");
        }

        @Override
        public void onInterstitialClosed() {
            Log.d(TAG, "onInterstitialedAdClosed");
            mHasShow = false;
            // Posts true so subscribers learn that the ad ran to its close.
            EventBus.getDefault().post(new InterstitialAdEvent(true));
            Analytics.track(KEY_ID, getKey(type), "close");
        }


        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onInterstitialShow() {
            Log.d(TAG, "onInterstitialedAdShow type: ");
            // Confirms the flag that showInterstitial has already set.
            mHasShow = true;
            Analytics.track(KEY_ID, getKey(type), "show");
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {
            Log.d(TAG, "onVideoError");
            // Reports failure with InterstitialAdEvent(false) and frees the show slot, as a close
            // does.
            mHasShow = false;
            EventBus.getDefault().post(new InterstitialAdEvent(false));
        }
    };

    /**
     * True only when an ad object exists for the type and the SDK reports it ready.
     */
    private boolean isInterstitialReady(int type) {
        GMInterstitialAd gmInterstitialAd = mAdMap.get(type);
        boolean result = gmInterstitialAd != null && gmInterstitialAd.isReady();
        Log.d(TAG, "isInterstitialReady: " + result + ", type: " + type);
        return result;
    }

    private static final String KEY_ID = "id_ad_interstitial";

    /**
     * Keys for the per-type maps; getKey turns them into the analytics labels normal and auto.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_AUTO = 2;

    /**
     * Loads only when mNeedReloadMap allows it, and clears the flag before building the ad, so a
     * second call during the load returns early and leaves the current ad alone.
     */
    private void loadAd(int type) {
        boolean needReload = mNeedReloadMap.get(type);
        if (!needReload) {
            Log.d(TAG, "不需要加载广告");
            return;
        } else {
            mNeedReloadMap.put(type, false);
        }
        String id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        Log.d(TAG, "loadAd: id: " + id);
        final GMInterstitialAd interstitialAd = new GMInterstitialAd(this, id);
        mAdMap.put(type, interstitialAd);
        int width = 300;
        // Height is 1.5 times the width: 300 * 3.0 / 2 gives 450.
        int height = (int)(width * 3.0 / 2);
        Log.d(TAG, "loadAd: width: " + width + ", height: " + height);
        GMAdSlotInterstitial adSlotInterstitial = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(width, height)
                .build();
        Analytics.track(KEY_ID, getKey(type), "load");
        interstitialAd.loadAd(adSlotInterstitial, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // Shows only if a show was requested during the load, then sets the reload flag so
                // the next show asks for a fresh ad. needShow is cleared either way, so a
                // preloaded ad waits for showInterstitial.
                boolean needShow = mNeedShowMap.get(type);
                Log.d(TAG, "onInterstitialVideoCached....缓存成功 needShow: " + needShow + ", type: " + type);
                if (needShow) {
                    mTTInterstitialAdListener.setType(type);
                    interstitialAd.setAdInterstitialListener(mTTInterstitialAdListener);
                    interstitialAd.showAd(BaseAd2Activity.this);
                    mNeedReloadMap.put(type, true);
                }
                mNeedShowMap.put(type, false);
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                Log.e(TAG, "load InterstitialVideo ad error : " + adError.code + ", " + adError.message);
                // Posts false only when a show was waiting, and frees mHasShow so showInterstitial
                // can try again.
                boolean needShow = mNeedShowMap.get(type);
                if (needShow) {
                    EventBus.getDefault().post(new InterstitialAdEvent(false));
                }
                mNeedShowMap.put(type, false);
                mHasShow = false;
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both types start out needing a fresh ad, so the first preload or show builds one.
        mNeedReloadMap.put(TYPE_NORMAL, true);
        mNeedReloadMap.put(TYPE_AUTO, true);
        mNeedShowMap.put(TYPE_NORMAL, true);
        mNeedShowMap.put(TYPE_AUTO, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps configLoad from starting loads after destruction; then any ad built
        // for either type is destroyed.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mAdMap.get(TYPE_NORMAL) != null) {
            mAdMap.get(TYPE_NORMAL).destroy();
        }
        if (mAdMap.get(TYPE_AUTO) != null) {
            mAdMap.get(TYPE_AUTO).destroy();
        }
    }

    /**
     * Fetches an ad without showing it. If the config is ready, it clears needShow and calls
     * loadAd, which does nothing unless a reload is due. If not, it registers the callback, and
     * configLoad calls this method again for the stored type.
     */
    public void preLoadFullScreen(int type) {
        boolean needReload = mNeedReloadMap.get(type);

        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "preLoadInterstitial load ad 当前config配置存在，直接加载广告 need reload: " + needReload);
            mNeedShowMap.put(type, false);
            loadAd(type);
        } else {
            Log.e(TAG, "preLoadInterstitial load ad 当前config配置不存在，正在请求config配置....");
            //重新请求配置，在config的回调中会主动调用loadAd方法
            mSettingConfigCallback.setType(type);
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Example after a finished preload: the ad is ready and needReload is false, so it is shown at
     * once and needReload becomes true. With no usable ad, needShow is set and loadAd builds an ad
     * that shows once it loads.
     */
    public void showInterstitial(int type) {
        boolean needReload = mNeedReloadMap.get(type);
        Log.d(TAG, "showInterstitial: mNeedReload: " + needReload + "， isReady: " + isInterstitialReady(type) + ", mHasShow: " + mHasShow);

        if (mHasShow) {
            return;
        }

        new AnswerViewModel().statistic("2", "");
        if (isInterstitialReady(type) && !needReload) {
            mNeedReloadMap.put(type, true);
            GMInterstitialAd interstitialAd = mAdMap.get(type);
            if (interstitialAd != null) {
                mTTInterstitialAdListener.setType(type);
                interstitialAd.setAdInterstitialListener(mTTInterstitialAdListener);
                interstitialAd.showAd(BaseAd2Activity.this);
            }
        } else {
            mNeedShowMap.put(type, true);
            // When no ready ad exists, even one still loading, the flag is forced on so loadAd
            // builds a new ad instead of returning early.
            if (!isInterstitialReady(type)) {
                mNeedReloadMap.put(type, true);
            }
            loadAd(type);
        }
        // Set in both branches, including when the ad was only queued for loading.
        mHasShow = true;
    }


    /**
     * Any type other than TYPE_NORMAL is labelled auto.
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
