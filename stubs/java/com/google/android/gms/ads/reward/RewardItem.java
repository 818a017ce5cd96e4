// Stand-in for Google Mobile Ads (not served here): a reward.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
