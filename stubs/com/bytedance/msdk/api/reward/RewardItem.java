// Stand-in for the GroMore ad SDK: the reward handed to onRewardVerify.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
