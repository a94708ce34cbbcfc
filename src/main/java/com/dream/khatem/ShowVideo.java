/*
 * Offers one extra hint letter in return for watching a rewarded video ad. The OK button stays
 * disabled with a waiting text until the ad is loaded, then shows the ad and closes the screen.
 * The extra hint is given by lowering the shared used-letter count when the video completes, which
 * Questions shows again in onResume.
 */
package com.dream.khatem;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class ShowVideo extends AppCompatActivity implements RewardedVideoAdListener {

    private AnswerDatabase database;
    private RewardedVideoAd rewardedAd;
    private Button okButton;
    private int screenWidth, screenHeight;

    /**
     * Enables OK at once if an ad is ready. Otherwise it starts loading, and the button waits
     * until onRewardedVideoAdLoaded calls enableOkButton.
     */
    private void showOrLoadRewardedAd() {
        if (rewardedAd.isLoaded()) {
            enableOkButton();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            rewardedAd.loadAd(getResources().getString(R.string.rewarded_add), adRequest);
        }
    }

    /**
     * Does nothing if the ad is not loaded, so the screen just closes.
     */
    private void showRewardedAd() {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Called once loading finishes: this is the path that switches the OK button on.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        enableOkButton();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Lowering the used count by one gives back one hint. For example, a count equal to the limit
     * drops to one below it, so the hint button works again.
     */
    @Override
    public void onRewardedVideoCompleted() {
        LevelRecord levelRecord = new LevelRecord(database.getUsedLetterCount() - 1);
        database.setUsedLetterCount(levelRecord);
        Toast.makeText(getBaseContext(), "+1", Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces any earlier OK listener, including the no-network toast, with one that shows the
     * ad.
     */
    public void enableOkButton() {
        okButton.setText(getResources().getString(R.string.btn_ys_tx));
        okButton.setEnabled(true);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRewardedAd();
                finish();
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_video);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        // The listener is registered before showOrLoadRewardedAd runs at the end of onCreate, so
        // the loaded callback reaches this screen.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        MobileAds.setAppMuted(true);
        rewardedAd.setRewardedVideoAdListener(this);

        database = new AnswerDatabase(this, null, null, 1);
        TextView showVideoText = findViewById(R.id.show_video_tv);
        okButton = findViewById(R.id.okGoToShow);
        Button notButton = findViewById(R.id.notGoToShow);

        LinearLayout shVdParLI = findViewById(R.id.shVdParLI);

        screenWidth = MainActivity.screenWidth;
        screenHeight = MainActivity.screenHeight;

        // The dialog box takes about 71% of the screen width and a quarter of its height. For
        // example, a 1080x1920 screen gives 771x480.
        shVdParLI.setLayoutParams(new FrameLayout.LayoutParams((int) (screenWidth / 1.4F), screenHeight / 4));

        Typeface my_font = Typeface.createFromAsset(getAssets(), "fonts/my_font.ttf");
        showVideoText.setTypeface(my_font);
        okButton.setTypeface(my_font);
        notButton.setTypeface(my_font);

        TextViewCompat.setAutoSizeTextTypeWithDefaults(showVideoText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(okButton, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(notButton, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // Without a network, OK stays enabled but only shows a toast. With a network, it is
        // disabled until the ad loads.
        if (!isNetworkAvailable()) {
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Toast toast = Toast.makeText(getBaseContext(),
                            "تحقق من إتصالك بالأنترنت !", Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        } else {
            okButton.setText(getResources().getString(R.string.btn_ys_not_yet_tx));
            okButton.setEnabled(false);
        }

        notButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        showOrLoadRewardedAd();

    }

    /**
     * Returns true whenever the system reports any active network info, without examining its
     * connection state.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            return true;
        }
        return false;
    }
}
