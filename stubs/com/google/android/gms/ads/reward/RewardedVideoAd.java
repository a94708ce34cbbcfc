// Stand-in for the ads library (not served here): showing a loaded video plays nothing and
// reports it watched to the end.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.answerLoad(context, new MobileAds.LoadCallback() {
            public void onLoadResult(boolean ok) {
                loaded = ok;
                if (ok) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * The library plays the video and reports it opened, started, rewarded, completed and closed.
     * This stub only calls onRewardedVideoCompleted.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRewardedVideoCompleted();
        }
    }
}
