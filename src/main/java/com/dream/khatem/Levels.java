package com.dream.khatem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Level selection with seven levels. Level 1 is always open. Level n+1 opens when the total star
 * count reaches its threshold and the last group of level n has at least one star.
 */
public class Levels extends AppCompatActivity {
	private Button[] levelButtons;
	private TextView totalStarsText;
	private TextView[] levelStarTexts;
	private int openTextColor;
	private AnswerDatabase database;
	private Intent nextIntent;
	private FrameLayout[] starFrames;
	private String lockedMessage;
	private int[] starsToOpen;
	private Typeface typeface;
	private SoundPool soundPool;
	private int clickSoundId;

	private void playSound(int id) {
		if (MainActivity.soundOn == 1) {
			soundPool.play(id, 1, 1, 0, 0, 1);
		}
	} // End of PlaySound

	@SuppressWarnings("deprecation")
	private void initSound() {
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = soundPool.load(this, R.raw.auther_btn_clicked, 1);
	}

	/**
	 * levelIndex is 0-based; the level sent to Groups is levelIndex + 1. Setting the listener
	 * makes the button clickable and replaces any locked-level toast listener.
	 */
	public void unlockLevel(final int levelIndex) {
		// level total stars for user
		starFrames[levelIndex]
				.setBackgroundResource(android.R.drawable.btn_star_big_on);
		// buttons properties to opened state
		levelButtons[levelIndex].setBackgroundResource(R.drawable.open_level_beck);
		levelButtons[levelIndex].setTextColor(openTextColor);
		levelButtons[levelIndex].setTypeface(typeface);
		TextViewCompat.setAutoSizeTextTypeWithDefaults(levelButtons[levelIndex],
				TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		// get stars from DB for user and add to textView of each level
		levelStarTexts[levelIndex]
				.setText(database.getLevelStars(levelIndex + 1) + "");

		levelButtons[levelIndex]
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Button Sound
						playSound(clickSoundId);
						// Locked level Alert have to be here

						if (levelIndex < 6) {
							// starsToOpen[levelIndex + 1] is the threshold of the next level; the
							// guard keeps that index at 6 or below.
							new AlertFor7RightAnswer(starsToOpen[levelIndex + 1]);
						}
						// End locked Alert
						nextIntent.putExtra("nb_of_level", levelIndex + 1);
						startActivity(nextIntent);
					}
				});
	}

	@SuppressLint("ResourceType")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // No status bar
		setContentView(R.layout.levels_act);
		nextIntent = new Intent(Levels.this, Groups.class);

		Resources res = getResources();
		// Get a new Font from assets
		typeface = Typeface.createFromAsset(getAssets(), "fonts/my_font.ttf");
		// get Text Color from XML
		int closeTextColor = res.getInteger(R.color.lock_btn_text_color);
		openTextColor = res.getInteger(R.color.open_btn_text_color);
		// get onLocked message from XML
		lockedMessage = res.getString(R.string.onClick_lockedBtn);
		// get Number of Stars to open each Level
		starsToOpen = new int[6];
		// Read only at indexes 1 to 6, so the resource needs at least seven entries; index 0 is
		// not read here.
		starsToOpen = res.getIntArray(R.array.nb_of_stars_to_open_level);
		// Database Methods object
		database = new AnswerDatabase(Levels.this, null, null, 1);

		levelButtons = new Button[7];
		starFrames = new FrameLayout[7];
		levelStarTexts = new TextView[7];
		// TextView for total stars
		totalStarsText = findViewById(R.id.sum_star_tv);
		totalStarsText.setTypeface(typeface);
		TextViewCompat.setAutoSizeTextTypeWithDefaults(totalStarsText,
				TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		// Get Levels Buttons to array
		levelButtons[0] = findViewById(R.id.level_1);
		levelButtons[1] = findViewById(R.id.level_2);
		levelButtons[2] = findViewById(R.id.level_3);
		levelButtons[3] = findViewById(R.id.level_4);
		levelButtons[4] = findViewById(R.id.level_5);
		levelButtons[5] = findViewById(R.id.level_6);
		levelButtons[6] = findViewById(R.id.level_7);
		// Get Stars Frames For each Level
		starFrames[0] = findViewById(R.id.star_lv_1);
		starFrames[1] = findViewById(R.id.star_lv_2);
		starFrames[2] = findViewById(R.id.star_lv_3);
		starFrames[3] = findViewById(R.id.star_lv_4);
		starFrames[4] = findViewById(R.id.star_lv_5);
		starFrames[5] = findViewById(R.id.star_lv_6);
		starFrames[6] = findViewById(R.id.star_lv_7);
		// Get Levels TextViews to array
		levelStarTexts[0] = findViewById(R.id.nb_stars_tv_1);
		levelStarTexts[1] = findViewById(R.id.nb_stars_tv_2);
		levelStarTexts[2] = findViewById(R.id.nb_stars_tv_3);
		levelStarTexts[3] = findViewById(R.id.nb_stars_tv_4);
		levelStarTexts[4] = findViewById(R.id.nb_stars_tv_5);
		levelStarTexts[5] = findViewById(R.id.nb_stars_tv_6);
		levelStarTexts[6] = findViewById(R.id.nb_stars_tv_7);

		// set TypeFace for all locked levels but the first
		for (int i = 1; i < 7; i++) {
			// Sat stars frame
			starFrames[i].setBackgroundResource(android.R.drawable.btn_star_big_off);
			// Set TypeFace Custom To all TextViews
			levelStarTexts[i].setTypeface(typeface);
			TextViewCompat.setAutoSizeTextTypeWithDefaults(levelStarTexts[i],
					TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
			// Set Buttons Text color when they're close
			levelButtons[i].setTextColor(closeTextColor);
			// Set TypeFace Custom To all Buttons
			levelButtons[i].setTypeface(typeface);
			TextViewCompat.setAutoSizeTextTypeWithDefaults(levelButtons[i],
					TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
			// Set them clickable mode to false
			levelButtons[i].setClickable(false);
		}
		// Level 1's stars text gets the font here because the loop above starts at index 1.
		levelStarTexts[0].setTypeface(typeface);
	} // Oncreate Main End

	@Override
	public void onStart() {
		super.onStart();
		initSound();
		totalStarsText.setText("" + database.getTotalStars());
		database = new AnswerDatabase(this, null, null, 1);
		unlockLevel(0);
		// Level l+1 is unlocked in pass l, before pass l+1 checks isClickable, so a newly opened
		// level does not get the locked toast.
		for (int l = 0; l < 7; l++) {
			// Alert For all Locked buttons
			if (!levelButtons[l].isClickable()) {
				// After the first onStart every button has a listener and is therefore clickable.
				// Later starts skip this branch, and locked buttons keep their toast listener.
				levelButtons[l]
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Toast.makeText(getBaseContext(), lockedMessage,
										Toast.LENGTH_SHORT).show();
							}
						});
			}
			// open level by open last level 1 or 2 or 3 ... 6
			if (l < 6) {
				// check if user got stars to open level
				if (database.getTotalStars() >= starsToOpen[l + 1]) {
					// check if user got at least one star in the last group of this level
					if (database.getGroupScore((l + 1) * 9) >= 1) {
						// (l + 1) * 9 is the global number of the last group of level l+1: l = 0
						// gives 9, and l = 5 gives 54.
						unlockLevel(l + 1);
					}
				}

			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		soundPool.release();
		// Nulled after release; onStart builds a new pool.
		soundPool = null;
	}

}
