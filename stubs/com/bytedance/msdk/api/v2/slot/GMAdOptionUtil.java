// Stand-in for the GroMore ad SDK: the per-network slot options (they change nothing here).
package com.bytedance.msdk.api.v2.slot;

public final class GMAdOptionUtil {
    private GMAdOptionUtil() {
    }

    public static Builder getGMAdSlotGDTOption() {
        return new Builder();
    }

    public static Builder getGMAdSlotBaiduOption() {
        return new Builder();
    }

    public static final class Option {
    }

    public static final class Builder {
        public Option build() {
            return new Option();
        }
    }
}
