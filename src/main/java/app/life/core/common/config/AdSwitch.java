package app.life.core.common.config;

/**
 * Ad settings. The splash stores the server's switch and the values that come with it; debug mode
 * turns ads on whatever the server says. Separately, MainActivity marks itself active while it
 * lives, which the interstitial gate and the splash read.
 */
public final class AdSwitch {
    public static final AdSwitch instance = new AdSwitch();

    /**
     * Seconds between MainActivity's interstitial checks.
     */
    public int interstitialTime = 180;
    public boolean forceLogin;
    public boolean pickMoney;
    public boolean redForceSeeAd;
    public boolean answerCountDown;
    public int limitPayDays;

    private volatile boolean adEnabled;
    private volatile boolean debugMode;
    private volatile boolean active;

    public final boolean isAdEnabled() {
        return adEnabled || debugMode;
    }

    public final void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public final void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final int getIntervalSeconds() {
        return interstitialTime;
    }
}
