// Stand-in for the ads library (not served here): the reward of a watched video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
