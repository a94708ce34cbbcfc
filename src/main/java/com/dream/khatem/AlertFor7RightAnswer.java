/*
 * Shows a pop-up after a question group is finished. It lights extra stars, plays a sound, and
 * picks a congratulation text from the intent extras and the scores stored in AnswerDatabase. When
 * the level-unlock conditions hold, it instead marks the level as opened, lowers the stored
 * used-letter count by the level bonus and shows an animated bonus toast. An interstitial ad is
 * requested on creation and shown over this screen once it loads. The OK button closes the
 * activity.
 */
package com.dream.khatem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AlertFor7RightAnswer extends AppCompatActivity {
	/**
	 * Static, so every instance shares it and it keeps its value between screens. Until the int
	 * constructor runs it stays 0, which any non-negative star total satisfies in the unlock
	 * check.
	 */
	private static int requiredStars = 0;
	/**
	 * Android creates activities through the no-argument constructor, so this constructor matters
	 * only for its side effect on the static requiredStars, which later alert screens read.
	 */
	public AlertFor7RightAnswer(int val) {
	 requiredStars = val;
	}
	public AlertFor7RightAnswer() {
	}
	private AnswerDatabase answerDb;
	private int levelId;
	private int screenWidth, screenHeight;
	private MediaPlayer mediaPlayer;
	/**
	 * Used only by the congratulation choice below, which compares the result with 1 and 3.
	 */
	private int getGroupScore(int groupId) {

		return answerDb.getGroupScore(groupId);
	}
	private InterstitialAd interstitialAd;

	/**
	 * Creates a new MediaPlayer on each call and releases it when playback ends, so overlapping
	 * sounds each get their own player; the field holds only the latest one. When
	 * MainActivity.soundOn is not 1, nothing is created.
	 */
	private void playSound(int soundRes) {
		if (MainActivity.soundOn == 1) {
			mediaPlayer = MediaPlayer.create(AlertFor7RightAnswer.this,
					soundRes);
			mediaPlayer.start();
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {

							mp.release();
						}
					});

		}
	}

	@SuppressLint("WrongConstant")
	  private void showBonusToast(int levelBonus){
		   DisplayMetrics dm = new DisplayMetrics();
		     getWindowManager().getDefaultDisplay().getMetrics(dm);
		        int width = dm.widthPixels;
		   // The text slides right by twice the screen width. For example, on a 1080-pixel-wide
		   // screen it moves 2160 pixels over 8640 ms per pass.
		   final TranslateAnimation doneTrsTv = new TranslateAnimation(0, width * 2, 0, 0);
		   // A repeat count of 2 with REVERSE gives three passes (out, back, out), so the full run
		   // lasts three times the duration.
		   doneTrsTv.setRepeatCount(2);
		   doneTrsTv.setRepeatMode(Animation.REVERSE);
		   doneTrsTv.setDuration(width * 8);
		   LinearLayout layout = new LinearLayout(this);
		    layout.setGravity(8388628);
		    layout.setMinimumWidth(width);
		    layout.setBackgroundColor(Color.WHITE);
		    
		    
		    TextView tv = new TextView(this);
		    tv.setTextColor(Color.WHITE);
		    tv.setTextSize(24);
		    tv.setGravity(Gravity.CENTER);
		    tv.setBackgroundResource(R.drawable.custom_toast_drb);
		    tv.setText("+" + levelBonus);
		    layout.addView(tv);
		    
		    Toast toast = new Toast(this);
		    toast.setView(layout);
		    // START|BOTTOM with a y offset of 50 places the toast 50 pixels above the bottom start
		    // corner.
		    toast.setGravity(Gravity.START|Gravity.BOTTOM, 0, 50);
		    toast.setDuration(Toast.LENGTH_LONG);
		    toast.show();
		    // The animation is started after show(), on the TextView inside the toast view rather
		    // than on the toast itself.
		    tv.startAnimation(doneTrsTv);
		  }
	private void setupInterstitialAd() {

		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

				// The ad is shown as soon as it loads. Every other callback is empty, so a failed
				// load simply shows nothing.
				interstitialAd.show();
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(int arg0) {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdOpened() {
			}

		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert);

		final String interstitialAdId = getResources().getString(
				R.string.interstitial_ad_id);

		// MobileAds is initialised with the app id and muted before the ad request, so the
		// interstitial plays without sound.
		MobileAds.initialize(this, getResources().getString(R.string.app_id));
		MobileAds.setAppMuted(true);
		// The ad is created, given its unit id and loaded before the listener is attached. That
		// listener calls show() when onAdLoaded() fires.
		interstitialAd = new InterstitialAd(AlertFor7RightAnswer.this);
		interstitialAd.setAdUnitId(interstitialAdId);
		interstitialAd.loadAd(new AdRequest.Builder().build());
		setupInterstitialAd();

		// All star, score and level checks below read through this helper.
		answerDb = new AnswerDatabase(this, null, null, 1);

		LinearLayout alertParent = findViewById(R.id.alertParentLi);

		screenWidth = MainActivity.screenWidth;
		screenHeight = MainActivity.screenHeight;
		// The card is 80% of the screen wide and a third of it high; for example, a 1080 by 1920
		// screen gives 864 by 640 pixels. The sizes come from MainActivity's static fields, so
		// those must already be set.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int) (screenWidth / 1.25f), screenHeight / 3);
		alertParent.setLayoutParams(params);

		// Resource
		Resources res = getResources();
		final String sevenAlert = res
				.getString(R.string.seven_right_answers);
		final String eightAlert = res
				.getString(R.string.eight_right_answers);
		final String nineAlert = res.getString(R.string.nine_right_answers);
		final String levelAlert = res.getString(R.string.new_level_open);
		final int levelBonus = res.getInteger(R.integer.level_bonus);

		TextView alertTv = findViewById(R.id.felicitationTv);
		FrameLayout twoStar = findViewById(R.id.frameForStar2);
		FrameLayout thrStar = findViewById(R.id.frameForStar3);
		Button oKBtn = findViewById(R.id.finishAlertBtn);

		Typeface myCustomType = Typeface.createFromAsset(getAssets(),
				"fonts/my_font.ttf");
		alertTv.setTypeface(myCustomType);
		oKBtn.setTypeface(myCustomType);

		TextViewCompat.setAutoSizeTextTypeWithDefaults(alertTv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		TextViewCompat.setAutoSizeTextTypeWithDefaults(oKBtn, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		Intent getExtraIntent = this.getIntent();
		// The launching intent must carry extras, or getExtras() returns null here. A missing int
		// key reads as 0.
		int stars = getExtraIntent.getExtras().getInt("nbOfOnStars");
		int nbOfGr = getExtraIntent.getExtras().getInt("nbOfGr");
		int groupId = getExtraIntent.getExtras().getInt("groupId");
		levelId = getExtraIntent.getExtras().getInt("levelId");

		// Id of the last group of this level, e.g. levelId 2 gives 18.
		int lastGroupOfLevel = levelId * 9;

		// Only a three-star result lights stars two and three; any other count keeps the layout's
		// look.
		if (stars == 3) {
			twoStar.setBackgroundResource(android.R.drawable.btn_star_big_on);
			thrStar.setBackgroundResource(android.R.drawable.btn_star_big_on);
		}

		// All four conditions must hold: the level is below 7, the total stars reach
		// requiredStars, the level's last group scored at least 1, and the level's stored state is
		// not yet "true". Because this branch writes "true" for levelId, the next alert for the
		// same level falls through to the group messages.
		if ((levelId < 7)
				&& (answerDb.getTotalStars() >= AlertFor7RightAnswer.requiredStars)
				&& (answerDb.getGroupScore(lastGroupOfLevel) >= 1)
				&& (!answerDb.getLevelState(levelId).equalsIgnoreCase("true"))) {
			playSound(R.raw.new_level_open);
			// Marks levelId itself as "true" with an empty third field, which is exactly the state
			// the last condition above tests.
			LevelRecord levelRecord = new LevelRecord("true", levelId, "");
			answerDb.updateLevel(levelRecord);
			alertTv.setText(levelAlert);
			// here the level bonus gives hints back: the used-hint count is lowered
			LevelRecord totalRecord = new LevelRecord(
					answerDb.getUsedLetterCount() - levelBonus);
			// Example: 12 hints used with a bonus of 5 become 7.
			answerDb.setUsedLetterCount(totalRecord);
			// Here we show the custom toast for bonus
			showBonusToast(levelBonus);

		} else {
			playSound(R.raw.new_group_open);

			// Choose the congratulation text from the stars and the
			// neighbouring groups

			if (nbOfGr != 9) {
				// If stars is neither 1 nor 3, the text keeps its layout value.
				if (stars == 3) {

					// && binds tighter than ||, so nbOfGr 8 picks eightAlert on its own. Example:
					// 3 stars, groupId 4, group 5 scored 0 and nbOfGr 4 gives nineAlert.
					if (groupId > 1
							&& getGroupScore(groupId + 1) >= 1
							|| (nbOfGr == 8)) {
						alertTv.setText(eightAlert);
					} else {
						alertTv.setText(nineAlert);

					}
				} else {
					if (stars == 1) {

						// For one star the previous group is checked instead, and only an exact
						// score of 3 there gives eightAlert. groupId 1 never looks back and always
						// gets sevenAlert.
						if (groupId > 1
								&& getGroupScore(groupId - 1) == 3) {
							alertTv.setText(eightAlert);
						} else {
							alertTv.setText(sevenAlert);
						}

					}
				}
			} else {
				// nbOfGr 9 shows eightAlert whatever the star count.
				alertTv.setText(eightAlert);
			}
		}
		oKBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSound(R.raw.auther_btn_clicked);
				// finish() does not wait for the click sound; its player releases itself when
				// playback ends.
				finish();

			}
		});
	}

}
