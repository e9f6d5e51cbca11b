package lib.base.ui.util.click;

import android.os.SystemClock;
import android.view.View;

public final class ClickUtils {
    private static final long MIN_INTERVAL_MS = 500;

    private static int sLastViewHash;
    private static long sLastClickTime;

    private ClickUtils() {
    }

    /**
     * True for a second tap on the same view less than 500 ms after the one before.
     */
    public static boolean isFastClick(View view) {
        long now = SystemClock.uptimeMillis();
        int viewHash = System.identityHashCode(view);
        boolean fast = viewHash == sLastViewHash && now - sLastClickTime < MIN_INTERVAL_MS;
        sLastViewHash = viewHash;
        sLastClickTime = now;
        return fast;
    }
}
