// Stand-in for the ads library (not served here): the obfuscated name of RewardItem, which
// com.google.android.gms.ads.s.d still uses.
package com.google.android.gms.ads.s;

public interface b_2 {
}
