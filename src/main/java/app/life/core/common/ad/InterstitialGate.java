package app.life.core.common.ad;

import android.app.Activity;

import app.life.core.common.config.AdSwitch;

/**
 * Decides whether MainActivity's periodic check may show an interstitial.
 */
public final class InterstitialGate {
    public static final Checker checker = new Checker();

    public static class Checker {
        /**
         * True while MainActivity is active, ads are on and the given activity is not finishing.
         */
        public boolean shouldShow(Activity activity) {
            AdSwitch adSwitch = AdSwitch.instance;
            return adSwitch.isActive() && adSwitch.isAdEnabled() && !activity.isFinishing();
        }
    }
}
