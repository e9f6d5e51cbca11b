package app.answer.stats;

import android.util.Log;

/**
 * Ad event tracking. Each event is written to the log under the tag "Analytics" as
 * "id key action", for example "id_ad_reward normal show".
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void track(String id, String key, String action) {
        Log.i(TAG, id + " " + key + " " + action);
    }
}
