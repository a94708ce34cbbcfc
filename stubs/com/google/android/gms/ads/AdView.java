// Stand-in for the ads library (not served here): a banner that shows a plain grey block once its
// ad has loaded, and stays empty when the load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The library's AdView is a ViewGroup that holds the loaded ad, while this stub extends a plain
 * View.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(getContext(), new MobileAds.LoadCallback() {
            public void onLoadResult(boolean loaded) {
                if (loaded) {
                    setBackgroundColor(Color.GRAY);
                }
            }
        });
    }
}
