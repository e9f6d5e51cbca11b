/*
 * Activity that puts a ChargingFragment in its content view and, through back, closes itself and
 * posts a LockFinishEvent on the default EventBus.
 */
package com.gallatix.keeplive.ad;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.gallatix.keeplive.ad.event.LockFinishEvent;
import com.gallatix.keeplive.ad.fragment.ChargingFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the charging screen.
 */
public class LockScreenActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the
        // ChargingFragment that is already there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ChargingFragment())
                    .commit();
        }
    }

    /**
     * Closes the screen and tells the listeners it is gone.
     */
    public void back() {
        finish();
        // finish only schedules the close, so subscribers get the event while the activity object
        // still exists.
        EventBus.getDefault().post(new LockFinishEvent());
    }
}
