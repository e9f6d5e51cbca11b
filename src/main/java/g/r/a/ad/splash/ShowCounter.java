/*
 * Counts ad shows in memory through a lazily created instance held in a static field. recordShow
 * increments the count and logs it through AdShowConfigManager's logSplash. isActive is the gate
 * that AdShowConfigManager.isShowEnabled checks.
 */
package g.r.a.ad.splash;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShowCounter {
    public static final ShowCounterCompanion Companion = new ShowCounterCompanion(null);
    public static ShowCounter instance;
    /**
     * Starts at 0 for each new instance and is kept only in memory, so setInstance with a new
     * counter starts over. The first recordShow logs count 1.
     */
    public int showCount;

    public static final ShowCounter getInstance() {
        return instance;
    }

    public static final void setInstance(ShowCounter showCounter) {
        instance = showCounter;
    }

    public final void recordShow() {
        System.currentTimeMillis();
        this.showCount++;
        AdShowConfigManager.Companion.logSplash("onShow count: " + this.showCount);
    }

    /**
     * Always returns true, so it never blocks a show whatever showCount is.
     */
    public final boolean isActive() {
        return true;
    }

    public static final class ShowCounterCompanion {
        public ShowCounterCompanion() {
        }

        public final ShowCounter getInstance() {
            if (ShowCounter.getInstance() == null) {
                ShowCounter.setInstance(new ShowCounter());
            }
            return ShowCounter.getInstance();
        }

        public final ShowCounter requireInstance() {
            ShowCounter instance = getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }

        public ShowCounterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
