/*
 * Decides whether ads may be shown, through a lazily created instance held in a static field.
 * isShowEnabled requires both the global AdSwitch flag and an active ShowCounter.
 * ShowCounter.isActive returns true, so the result follows AdSwitch alone. The companion also
 * provides logSplash, which ShowCounter uses to log show counts.
 */
package g.r.a.ad.splash;

import android.util.Log;

import app.life.core.common.config.AdSwitch;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdShowConfigManager {
    public static final AdShowConfigCompanion Companion = new AdShowConfigCompanion(null);
    public static AdShowConfigManager instance;

    public static final AdShowConfigManager getInstance() {
        return instance;
    }

    public static final void setInstance(AdShowConfigManager adShowConfigManager) {
        instance = adShowConfigManager;
    }

    public final boolean isShowEnabled() {
        return AdSwitch.instance.isAdEnabled() && ShowCounter.Companion.requireInstance().isActive();
    }

    public static final class AdShowConfigCompanion {
        public AdShowConfigCompanion() {
        }

        public final AdShowConfigManager getInstance() {
            // Creates the instance on first use. Later calls return the same instance unless
            // setInstance replaces it.
            if (AdShowConfigManager.getInstance() == null) {
                AdShowConfigManager.setInstance(new AdShowConfigManager());
            }
            return AdShowConfigManager.getInstance();
        }

        public final AdShowConfigManager requireInstance() {
            AdShowConfigManager instance = getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }

        public final void logSplash(String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            // Every message goes out under one tag with the prefix "splash: ".
            Log.d("AdShowConfigManager::", "splash: " + msg);
        }

        public AdShowConfigCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
