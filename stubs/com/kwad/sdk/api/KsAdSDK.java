// Stand-in for the Kuaishou content SDK's KsAdSDK (not served): hands out content pages with a plain page.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final LoadManager LOAD_MANAGER = new LoadManager();

    private KsAdSDK() {
    }

    public static LoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static final class LoadManager {
        public KsContentPage loadContentPage(KsScene scene) {
            return new KsContentPage();
        }
    }
}
