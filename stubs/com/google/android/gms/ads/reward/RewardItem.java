// Stand-in for the ads library (not served here): the reward of a watched video.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.s.b_2;

public interface RewardItem extends b_2 {
}
