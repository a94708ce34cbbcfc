// Stand-in for the ads library (not served here): no ad service is reached. An ad loads when the
// device has an active network and fails with a network error when it has none.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }

    public static void setAppMuted(boolean muted) {
    }

    /**
     * The library returns one shared instance, while this stub builds a new RewardedVideoAd on
     * every call.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }

    /** Answers a load on the main thread after the caller has returned, as a network call does. */
    public static void answerLoad(Context context, final LoadCallback callback) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final boolean online = cm != null && cm.getActiveNetworkInfo() != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onLoadResult(online);
            }
        });
    }

    public interface LoadCallback {
        void onLoadResult(boolean loaded);
    }
}
