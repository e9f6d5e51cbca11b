/*
 * Checks the charging screen under Robolectric: a sticky battery broadcast of 40 out of 100 while
 * discharging is sent first, then LockScreenActivity is expected to show that level and its
 * derived texts, and its close button is expected to finish it and reach a running MainActivity,
 * which logs onLockFinishEvent.
 */
package com.gallatix.keeplive.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.belranex.answer.main.MainActivity;
import com.gallatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The charging screen reads the battery broadcast; close ends it and tells MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    @Test
    public void showsBatteryAndCloseTellsMainActivity() {
        // The broadcast is sticky, so an activity created afterwards still gets this battery state
        // when it registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // MainActivity is set up first so it is running when the close event arrives.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class).setup();
        LockScreenActivity act = lock.get();
        // A level of 40 over a scale of 100 gives 40%.
        assertEquals("40%", text(act, R.id.tv_count));
        assertEquals("2小时30分", text(act, R.id.tv_time));
        assertEquals("快速", text(act, R.id.tv_speed));
        assertEquals("充电结束", text(act, R.id.tv_charging_status));

        // Logs are cleared so only what follows the click is searched.
        ShadowLog.clear();
        act.findViewById(R.id.iv_close).performClick();
        // Idling delivers the close event posted to MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("MainActivity::").stream()
                .anyMatch(log -> log.msg.startsWith("onLockFinishEvent")));
        // Both activities are destroyed here, since the class has no tearDown.
        lock.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    private static String text(LockScreenActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
