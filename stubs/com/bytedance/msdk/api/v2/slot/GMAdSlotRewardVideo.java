// Stand-in for the GroMore ad SDK: a rewarded video slot (its settings change nothing here).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {

    /**
     * Setters ignore their arguments here, unlike the real SDK, whose built slot carries these
     * settings.
     */
    public static class Builder {
        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
