/*
 * Fragment for a charging screen that shows battery percentage, charging state, an estimated time
 * to full and a speed label. MyReceiver is registered in onViewCreated and unregistered in
 * onDestroyView. Each matching broadcast calls refreshBatteryChanged, which reads the sticky
 * battery intent and rewrites the four text views found earlier in onCreateView. The close icon
 * asks a hosting LockScreenActivity to go back.
 */
package com.gallatix.keeplive.ad.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallatix.R;
import com.gallatix.keeplive.ad.AdTemplateView;
import com.gallatix.keeplive.ad.LockScreenActivity;

import lib.base.touch.TouchEffect;

public class ChargingFragment extends Fragment {

    private static final String TAG = "ChargingFragment::";

    private View mRootView;
    private MyReceiver mReceiver;

    private TextView mTvCount;
    private TextView mTvTime;
    private TextView mTvSpeed;
    private TextView mTvStatus;

    private void initView() {
        View ivClose = mRootView.findViewById(R.id.iv_close);

        mTvCount = mRootView.findViewById(R.id.tv_count);
        mTvTime = mRootView.findViewById(R.id.tv_time);
        mTvSpeed = mRootView.findViewById(R.id.tv_speed);
        mTvStatus = mRootView.findViewById(R.id.tv_charging_status);


        TouchEffect.with(ivClose).pressEffect().attachTo(ivClose);
        ivClose.setOnClickListener(this::onCloseClicked);
    }

    @SuppressLint("SetTextI18n")
    private void refreshBatteryChanged() {
        // Without an activity there is no context to query the battery, so nothing is updated.
        if (getActivity() == null) {
            return;
        }

        try {
            // Registering a null receiver for the battery-changed action registers nothing and
            // returns the last sticky battery intent. Any exception from here on, including one
            // from a null result, is caught and printed.
            Intent batteryBroadcast = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            boolean isCharging = false;
            int status = batteryBroadcast.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Only the charging status counts. Every other status, full included, falls to the
            // not-charging labels below.
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            if (isCharging) {
                mTvStatus.setText("充电中...");
            }

            int level = batteryBroadcast.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryBroadcast.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The level is scaled to a percentage with float math and then truncated; for example,
            // level 57 of scale 100 gives 57.
            int pct = (int) (level * 100f / scale);

            // 电量
            mTvCount.setText(pct + "%");

            // 状态
            if (!isCharging) {
                // When not charging, the full label shows at 100 percent or above and the
                // charging-ended label shows otherwise.
                if (pct >= 100) {
                    mTvStatus.setText("已充满");
                } else {
                    mTvStatus.setText("充电结束");
                }
            }

            // 剩余时间
            if (pct >= 100) {
                mTvTime.setText("0分");
            } else {
                // The estimate is 2.5 minutes per missing percent. At 40 percent, 60 times 2.5
                // gives 150 minutes, shown as 2 hours 30 minutes; at 80 percent, the result is 50
                // minutes, shown as minutes only.
                int count = (int) ((100 - pct) * 2.5f);
                int hour = count / 60;
                int minute = count % 60;

                if (hour >= 1) {
                    mTvTime.setText(hour + "小时" + minute + "分");
                } else {
                    mTvTime.setText(minute + "分");
                }
            }

            // 速度
            if (pct >= 80) {
                // The speed label reads slow from 80 percent up and fast below that, whatever the
                // charging state.
                mTvSpeed.setText("缓慢");

            } else {
                mTvSpeed.setText("快速");
            }

            Log.d(TAG, "refreshBatteryChanged: ");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    private void onCloseClicked(View v) {
        if (getActivity() instanceof LockScreenActivity) {
            ((LockScreenActivity) getActivity()).back();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_charging, container, false);
        initView();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        try {
            // This call is wrapped because the receiver is never registered if onViewCreated found
            // no activity, and unregistering an unknown receiver throws.
            getActivity().unregisterReceiver(mReceiver);
        } catch(Throwable throwable) {
            throwable.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Battery-changed is a sticky broadcast, so registering delivers the current state at once
        // and fills the views without waiting for a change.
        mReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        if (getActivity() != null) {
            getActivity().registerReceiver(mReceiver, filter);
        }

    }


    public void refreshAd() {
        try {
            AdTemplateView adView = mRootView.findViewById(R.id.ad_template_lock_screen);
            adView.postDelayed(() -> {
            }, 500);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: " + intent.getAction());
            // This check repeats the filter's three actions, so any other action reaching the
            // receiver is ignored.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED) ||
                    TextUtils.equals(intent.getAction(), Intent.ACTION_POWER_DISCONNECTED) ||
                    TextUtils.equals(intent.getAction(), Intent.ACTION_POWER_CONNECTED)) {

                refreshBatteryChanged();
            }

        }
    }

}
