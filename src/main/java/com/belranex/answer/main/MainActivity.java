/*
 * Hosts VideoHomeFragment and drives the app's ad and splash logic. onCreate marks AdSwitch
 * active, registers a receiver for system-dialog-close and screen on/off broadcasts, and registers
 * with EventBus. When ads are enabled, it may also request permissions and start a periodic
 * interstitial check on a one-thread scheduled executor. A system-dialog-close broadcast sets a
 * static flag through SplashControl, and the next onStart opens SplashActivity when the splash
 * config allows. onDestroy undoes the receiver, the active flag, the executor and the EventBus
 * registration.
 */
package com.belranex.answer.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.gallatix.keeplive.activity.MyTTDelegateActivity;
import com.gallatix.keeplive.ad.LogExtensionKt;
import com.gallatix.keeplive.ad.event.LockFinishEvent;
import com.belranex.answer.middle.base.BaseAd2Activity;
import com.belranex.answer.middle.base.BaseFragment;
import com.belranex.answer.middle.base.BaseFragmentActivity;
import com.belranex.answer.video.VideoHomeFragment;

import app.life.core.common.config.AdSwitch;
import g.r.a.ad.splash.AdShowConfigManager;
import app.life.core.common.ad.InterstitialGate;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainActivity extends BaseFragmentActivity {
   /**
    * Static, so it is shared by all instances and SplashControl can set it without an instance.
    * onStart is the only place that reads it.
    */
   private static boolean mNeedOpenSplash;
   private static final String TAG = "MainActivity::";
   public static final SplashControl Companion = new SplashControl();
   private final AppReceiver mAppReceiver = new AppReceiver();
   private Runnable mRunnable;
   private final ScheduledExecutorService mExecutor = Executors.newScheduledThreadPool(1);

   /**
    * Clears the flag whether or not the splash opens, so one broadcast leads to at most one splash
    * check. The return value is not used here.
    */
   private final boolean gotoSplash() {
      AdShowConfigManager.AdShowConfigCompanion splashConfig = AdShowConfigManager.Companion;
      boolean splashFlag = splashConfig.requireInstance().isShowEnabled();

      splashConfig.logSplash("前往 splash 页面 " + splashFlag);

      if (splashFlag) {
         SplashActivity.Companion.start(this);
      }
      // Reset after the start call, so a later onStart does not open the splash again for the same
      // broadcast.
      mNeedOpenSplash = false;
      return splashFlag;
   }

   @Override
   public BaseFragment getFragment() {
      return new VideoHomeFragment();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AdSwitch adSwitch = AdSwitch.instance;
      {
         adSwitch.setActive(true);

         IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
         intentFilter.addAction("android.intent.action.SCREEN_ON");
         intentFilter.addAction("android.intent.action.SCREEN_OFF");
         {

            this.registerReceiver(this.mAppReceiver, intentFilter);
         }

         if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
         }

         if (adSwitch.isAdEnabled()) {
            // Defaults to true, so the permission request runs until something stores false under
            // this key.
            boolean permissionShow = MMKV.defaultMMKV().decodeBool("permission_show", true);
            Log.d("MainActivity::", "onCreate: permissionShow: " + permissionShow);
            if (permissionShow) {
               MyTTDelegateActivity.requestPermissionIfNecessary(this);
            }

            // Runs on the executor's thread, not the main thread. shouldShow is called twice, once
            // for the log and once for the decision.
            mRunnable = new Runnable() {
               @Override
               public final void run() {
                  InterstitialGate.Checker checker = InterstitialGate.checker;
                  Log.d("MainActivity::", "onCreate: start initial " + checker.shouldShow(MainActivity.this));
                  if (checker.shouldShow(MainActivity.this)) {
                     MainActivity.this.showInterstitial(BaseAd2Activity.TYPE_NORMAL);
                  }
               }
            };
            // The first check runs after one full interval, then one runs every interval. Both
            // values are in seconds from AdSwitch.
            mExecutor.scheduleAtFixedRate(mRunnable, adSwitch.getIntervalSeconds(), adSwitch.getIntervalSeconds(), TimeUnit.SECONDS);
         }
      }
   }

   @Override
   public void onDestroy() {
      // Matches the registerReceiver in onCreate. It is called unconditionally because onCreate
      // always registers the receiver.
      this.unregisterReceiver(this.mAppReceiver);

      AdSwitch.instance.setActive(false);
      // Ends the interstitial checks, so none runs for this destroyed activity.
      mExecutor.shutdown();

      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

      super.onDestroy();
   }

   @Subscribe(
           threadMode = ThreadMode.MAIN
   )
   public final void onLockFinishEvent(LockFinishEvent event) {
      // Only logs. LockFinishEvent has no other effect here.
      Log.d("MainActivity::", "onLockFinishEvent: ");

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      Log.d("MainActivity::", "onRequestPermissionsResult: requestCode: " + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
   }

   @Override
   public void onStart() {
      super.onStart();

      // 前往 splash 页面
      AdShowConfigManager.Companion.logSplash("是否需要重新启动 splash: " + mNeedOpenSplash);
      // The flag is checked in onStart, so it takes effect when the activity becomes visible again
      // after the broadcast.
      if (mNeedOpenSplash) {
         gotoSplash();
      }
   }

   public static final class SplashControl {
      public final void setNeedOpenSplash(boolean needOpenSplash) {
         MainActivity.mNeedOpenSplash = needOpenSplash;
      }
   }

   public final class AppReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         LogExtensionKt.log(String.valueOf(intent != null ? intent.getAction() : null), "MainActivity::");
         String action = intent != null ? intent.getAction() : null;
         if (action != null) {
            // The hash picks a case quickly, and equals then confirms the exact string, since two
            // strings can share a hash. SCREEN_ON and SCREEN_OFF reach this receiver but are only
            // logged.
            switch (action.hashCode()) {
               case -403228793:
                  if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                     LogExtensionKt.log("onReceive: " + (intent != null ? intent.getStringExtra("reason") : null), "MainActivity::");
                     // Only flags the splash. The splash opens on the next onStart, not here.
                     MainActivity.Companion.setNeedOpenSplash(true);
                  }
                  break;
            }
         }

      }
   }
}
