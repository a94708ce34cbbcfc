/*
 * Shows the nine question groups of one level, chosen by the "nb_of_level" extra, as three rows of
 * three buttons, each with a three-star bar beneath it. onCreate splits the level's flat
 * string-array resource into per-group question and answer arrays and builds every button locked.
 * onStart then reads each group's star score from AnswerDatabase, lights the stars and opens
 * groups through enableGroup. An open button's listener passes its group's arrays and title to
 * startQuestions, which fills the shared nextIntent and starts GoQuestions. The SoundPool exists
 * only between onStart and onStop.
 */
package com.dream.khatem;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Groups extends AppCompatActivity {
	/**
	 * Nine buttons, where index i is group i+1; a button that is not clickable counts as locked,
	 * which is the state enableGroup tests.
	 */
	private Button[] groupButtons;
	private TextView starsSumText;
	private LinearLayout[] starLayouts;
	/**
	 * One Intent is reused for every group; each startQuestions call overwrites all of its extras
	 * before starting the activity.
	 */
	private Intent nextIntent;
	/**
	 * Level number starting at 1, read from the launching intent; it selects the resource arrays
	 * and offsets group numbers into the global numbering used by the database.
	 */
	private int level;
	/**
	 * Nine questions per group, filled in onCreate from allGroupsData; the entry at the same index
	 * in the matching answers array belongs to each question.
	 */
	private String[] group1Questions, group2Questions, group3Questions,
			group4Questions, group5Questions, group6Questions, group7Questions,
			group8Questions, group9Questions;
	private String[] group1Answers, group2Answers, group3Answers,
			group4Answers, group5Answers, group6Answers, group7Answers,
			group8Answers, group9Answers;
	private String[] groupTitles;
	/**
	 * Flat resource array for the whole level with 18 entries per group, nine questions then nine
	 * answers, so it needs at least 162 entries.
	 */
	private String[] allGroupsData;
	/**
	 * Indexed by the level number itself, so entry 1 names the first level.
	 */
	private String[] levelNames;
	private SoundPool soundPool;
	private int clickSoundId;

	// METHODS IS HERE
	private void startQuestions(String[] questions, String[] answers,
			String nbOfGroupText, int nbOfGroup) {
		// Called from a group button's listener with the group number from 1 to 9.
		nextIntent.putExtra("Group_Questions", questions);
		nextIntent.putExtra("Group_Answers", answers);
		// The title sent is a fixed character, the level number, a colon and two spaces, then the
		// group title; for level 2 the number part is "2:  ".
		nextIntent.putExtra("nb_of_group_text", "\u0645" + level + ":  "
				+ nbOfGroupText);
		nextIntent.putExtra("nb_of_group", nbOfGroup);

		// Send the level number
		nextIntent.putExtra("nb_of_level", level);
		// Global group number across levels: level 1 keeps 1 to 9, and each later level adds nine
		// per earlier level, so level 3 group 4 gives 2*9+4 = 22. onStart computes the same number
		// to read scores.
		int groupIndex;
		// get this group number
		if (level == 1) {
			groupIndex = nbOfGroup;
		} else {
			groupIndex = ((level - 1) * 9) + nbOfGroup;
		}
		// The object is not kept; it is handed the level, the group number within the level, the
		// global group number and the level's name.
		new Questions(level, nbOfGroup, groupIndex, levelNames[level]);

		// Sound is here
		playSound(clickSoundId);

		startActivity(nextIntent);
	}

	/**
	 * Plays only when MainActivity.soundOn is 1, at full volume on both channels, priority 0, no
	 * loop and normal rate; soundPool must be non-null, which holds between onStart and onStop.
	 */
	private void playSound(int id) {
		if (MainActivity.soundOn == 1) {
			soundPool.play(id, 1, 1, 0, 0, 1);
		}
	} // End of PlaySound

	@SuppressWarnings("deprecation")
	private void initSound() {
		// Up to four sounds at once on the music stream; a fresh pool is made on every onStart
		// because onStop releases the previous one.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = soundPool.load(this, R.raw.auther_btn_clicked, 1);
	}

	/**
	 * Takes a 0-based index; 9 or more is ignored, which lets onStart pass ckg+1 and ckg+2 for the
	 * last groups without its own bounds check.
	 */
	public void enableGroup(int nbOfGroup) {

		if (nbOfGroup < 9) {
			// setOnClickListener makes the view clickable, so a second call for an already opened
			// group finds it clickable and changes nothing, leaving one listener per button.
			if (!groupButtons[nbOfGroup].isClickable()) {
				groupButtons[nbOfGroup]
						.setBackgroundResource(R.drawable.gr_btn_open);
				// Each case binds index i to group i+1's arrays, to groupTitles[i] and to the
				// number i+1.
				switch (nbOfGroup) {
				case 0:
					groupButtons[nbOfGroup]
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									startQuestions(group1Questions,
											group1Answers, groupTitles[0], 1);
								}
							});
					break;
				case 1:
					groupButtons[nbOfGroup]
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									startQuestions(group2Questions,
											group2Answers, groupTitles[1], 2);
								}
							});
					break;
				case 2:
					groupButtons[nbOfGroup]
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									startQuestions(group3Questions,
											group3Answers, groupTitles[2], 3);
								}
							});
					break;
				case 3:
					groupButtons[nbOfGroup]
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									startQuestions(group4Questions,
											group4Answers, groupTitles[3], 4);
								}
							});
					break;
				case 4:
					groupButtons[nbOfGroup]
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									startQuestions(group5Questions,
											group5Answers, groupTitles[4], 5);
								}
							});
					break;
				case 5:
					groupButtons[nbOfGroup]
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									startQuestions(group6Questions,
											group6Answers, groupTitles[5], 6);
								}
							});
					break;
				case 6:
					groupButtons[nbOfGroup]
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									startQuestions(group7Questions,
											group7Answers, groupTitles[6], 7);
								}
							});
					break;
				case 7:
					groupButtons[nbOfGroup]
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									startQuestions(group8Questions,
											group8Answers, groupTitles[7], 8);
								}
							});
					break;
				case 8:
					groupButtons[nbOfGroup]
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									startQuestions(group9Questions,
											group9Answers, groupTitles[8], 9);
								}
							});
					break;
				default:
					break;
				}

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // No status bar
		setContentView(R.layout.groups_act);

		// Ad Banner start

		MobileAds.initialize(this, getResources().getString(R.string.app_id));
		// The bottom banner is loaded with a default request right after ads are initialised with
		// the app id from resources.
		AdView adBottom = findViewById(R.id.groupsAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adBottom.loadAd(adRequest);

		// Ad Banner end

		Resources res = getResources();
		// Target of every group button; its extras are added only in startQuestions.
		nextIntent = new Intent(this, GoQuestions.class);
		Intent goGroupsIntent = this.getIntent();
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/my_font.ttf");

		// For margins
		int margins = (int) (10 * getResources().getDisplayMetrics().density);

		// END OF VARIABLES
		starLayouts = new LinearLayout[9];
		// OBJECTS
		group1Questions = new String[9];
		group1Answers = new String[9];
		group2Questions = new String[9];
		group2Answers = new String[9];
		group3Questions = new String[9];
		group3Answers = new String[9];
		group4Questions = new String[9];
		group4Answers = new String[9];
		group5Questions = new String[9];
		group5Answers = new String[9];
		group6Questions = new String[9];
		group6Answers = new String[9];
		group7Questions = new String[9];
		group7Answers = new String[9];
		group8Questions = new String[9];
		group8Answers = new String[9];
		group9Questions = new String[9];
		group9Answers = new String[9];
		// END OF OBJECTS
		level = goGroupsIntent.getExtras().getInt("nb_of_level");

		// Get colors from XML
		int go_btn_color = res.getInteger(R.color.dark_color_go_btn);

		// Get all Levels names from XML
		levelNames = res.getStringArray(R.array.nb_level_text);

		// find Views
		starsSumText = findViewById(R.id.sumeStarsTv);
		TextView levelNumber = findViewById(R.id.nbOfLevelText);

		// apply changes
		starsSumText.setTypeface(typeface);
		TextViewCompat.setAutoSizeTextTypeWithDefaults(starsSumText,
				TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		levelNumber.setText(levelNames[level]);
		levelNumber.setTypeface(typeface);
		TextViewCompat.setAutoSizeTextTypeWithDefaults(
				levelNumber, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

		// get all questions and answers
		if (level == 1) {
			allGroupsData = res.getStringArray(R.array.level_1_all_Groups);
			groupTitles = res.getStringArray(R.array.level_1_Groups_text);
		}
		// Level must be 1 to 7; these branches are the only place allGroupsData and groupTitles
		// are set, and the split loop below reads both.
		if (level == 2) {
			allGroupsData = res.getStringArray(R.array.level_2_all_Groups);
			groupTitles = res.getStringArray(R.array.level_2_Groups_text);
		}
		if (level == 3) {
			allGroupsData = res.getStringArray(R.array.level_3_all_Groups);
			groupTitles = res.getStringArray(R.array.level_3_Groups_text);
		}
		if (level == 4) {
			allGroupsData = res.getStringArray(R.array.level_4_all_Groups);
			groupTitles = res.getStringArray(R.array.level_4_Groups_text);
		}
		if (level == 5) {
			allGroupsData = res.getStringArray(R.array.level_5_all_Groups);
			groupTitles = res.getStringArray(R.array.level_5_Groups_text);
		}
		if (level == 6) {
			allGroupsData = res.getStringArray(R.array.level_6_all_Groups);
			groupTitles = res.getStringArray(R.array.level_6_Groups_text);
		}
		if (level == 7) {
			allGroupsData = res.getStringArray(R.array.level_7_all_Groups);
			groupTitles = res.getStringArray(R.array.level_7_Groups_text);
		}

		// Group g (counting from 1) takes its questions from (g-1)*18 + a and its answers nine
		// places later; for group 3 and a = 2 that is entry 38 for the question and 47 for the
		// answer.
		for (int a = 0; a < 9; a++) {
			group1Questions[a] = allGroupsData[a];
			group1Answers[a] = allGroupsData[a + 9];

			group2Questions[a] = allGroupsData[a + 18];
			group2Answers[a] = allGroupsData[a + 27];

			group3Questions[a] = allGroupsData[a + 36];
			group3Answers[a] = allGroupsData[a + 45];

			group4Questions[a] = allGroupsData[a + 54];
			group4Answers[a] = allGroupsData[a + 63];

			group5Questions[a] = allGroupsData[a + 72];
			group5Answers[a] = allGroupsData[a + 81];

			group6Questions[a] = allGroupsData[a + 90];
			group6Answers[a] = allGroupsData[a + 99];

			group7Questions[a] = allGroupsData[a + 108];
			group7Answers[a] = allGroupsData[a + 117];

			group8Questions[a] = allGroupsData[a + 126];
			group8Answers[a] = allGroupsData[a + 135];

			group9Questions[a] = allGroupsData[a + 144];
			group9Answers[a] = allGroupsData[a + 153];
		}

		// ==== Main LinearLayout for all groups ========
		LinearLayout mainLayout1 = findViewById(R.id.li_1_gr);
		LinearLayout mainLayout2 = findViewById(R.id.li_2_gr);
		LinearLayout mainLayout3 = findViewById(R.id.li_3_gr);

		LinearLayout[] a_GroupLayout = new LinearLayout[9];
		// START SHOW MY GROUPS
		{ // start for set margins to the hole main layout
			// The three rows get 10 dp of side and top padding, converted to pixels by the screen
			// density, and no bottom padding.
			mainLayout1.setPadding(margins, margins, margins, 0);
			mainLayout2.setPadding(margins, margins, margins, 0);
			mainLayout3.setPadding(margins, margins, margins, 0);
		}// end for set margins to the hole main layout
		// Width 0 with equal weight splits each row's width evenly between its three group
		// columns, each of which also gets a left margin.
		LinearLayout.LayoutParams mLayoutPrams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, 3);
		mLayoutPrams.setMargins(margins, 0, 0, 0);
		// In the vertical group column, the button's weight of 3 against the star bar's weight of
		// 1 gives the button three quarters of the height.
		LinearLayout.LayoutParams btn_Pram = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 3);
		LinearLayout.LayoutParams st_lo_Pram = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		// Star
		LinearLayout.LayoutParams star_Pram = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 3);
		// Buttons start locked with a closed background; only enableGroup opens them, in onStart.
		groupButtons = new Button[9];
		for (int i = 0; i < 9; i++) {
			// new group object
			a_GroupLayout[i] = new LinearLayout(this);
			groupButtons[i] = new Button(this);

			// Set changes to group layout
			a_GroupLayout[i].setLayoutParams(mLayoutPrams);
			a_GroupLayout[i].setOrientation(LinearLayout.VERTICAL);
			a_GroupLayout[i].setGravity(Gravity.CENTER);

			// Set changes for button
			groupButtons[i].setLayoutParams(btn_Pram);
			// groupTitles must hold at least nine titles, one per button.
			groupButtons[i].setText(groupTitles[i]);
			groupButtons[i].setMaxLines(2);
			groupButtons[i].setPadding(margins, margins, margins, margins);

			// Set texts auto to fit buttons
			TextViewCompat.setAutoSizeTextTypeWithDefaults(
					groupButtons[i], TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

			// Set Text Color to the button
			groupButtons[i].setTextColor(go_btn_color);
			// Set background to button
			groupButtons[i].setBackgroundResource(R.drawable.rectforgrbtn);

			// Set button not clickable
			groupButtons[i].setClickable(false);

			// Set new Font typeface
			groupButtons[i].setTypeface(typeface);

			// START MAKING GROUP STARS
			starLayouts[i] = new LinearLayout(this);
			starLayouts[i].setLayoutParams(st_lo_Pram);
			starLayouts[i].setOrientation(LinearLayout.HORIZONTAL);
			starLayouts[i].setBackgroundResource(R.drawable.rating_bar_back);

			// The three star frames become children 0, 1 and 2 of the star bar, the order onStart
			// relies on with getChildAt.
			FrameLayout[] star = new FrameLayout[3];

			for (int s = 0; s < 3; s++) {
				star[s] = new FrameLayout(this);
				star[s].setLayoutParams(star_Pram);
				star[s].setBackgroundResource(android.R.drawable.btn_star_big_off);
				// add star to starLayout
				starLayouts[i].addView(star[s]);

			} // for add 3 stars to group

			// add button to layout
			a_GroupLayout[i].addView(groupButtons[i]);

			// add horizontal star layout
			a_GroupLayout[i].addView(starLayouts[i]);

			// START add my generated layout to main layout

			if (i < 3) {
				// Indices 0 to 2 go to the first row, 3 to 5 to the second and 6 to 8 to the
				// third.
				mainLayout1.addView(a_GroupLayout[i]);
			} else if (i >= 3 && i < 6) {
				mainLayout2.addView(a_GroupLayout[i]);
			} else {
				mainLayout3.addView(a_GroupLayout[i]);
			}
		}// Done to Create Groups

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the release in onStop, so each start has its own pool.
		initSound();
		AnswerDatabase database = new AnswerDatabase(this, null, null, 1);
		starsSumText.setText("" + database.getTotalStars());
		// The first group is always opened, whatever the scores.
		enableGroup(0);
		for (int ckg = 0; ckg < 9; ckg++) {
			int groupId = 0;
			// Same global numbering as startQuestions; for example, level 2 with ckg 0 reads group
			// 10.
			if (level == 1)
				groupId = ckg + 1;
			else
				groupId = ckg + 1 + ((level - 1) * 9);
			int stars = database.getGroupScore(groupId);
			// A score of 0, or any value other than 1 to 3, lights nothing and opens nothing here.
			// One or two stars light that many stars and open the next group; three stars light
			// all three and open the next two groups.
			switch (stars) {
			case 1:
				starLayouts[ckg].getChildAt(0).setBackgroundResource(
						android.R.drawable.btn_star_big_on);
				enableGroup(ckg + 1);
				break;
			case 2:
				enableGroup(ckg + 1);
				starLayouts[ckg].getChildAt(0).setBackgroundResource(
						android.R.drawable.btn_star_big_on);
				starLayouts[ckg].getChildAt(1).setBackgroundResource(
						android.R.drawable.btn_star_big_on);
				break;
			case 3:
				starLayouts[ckg].getChildAt(0).setBackgroundResource(
						android.R.drawable.btn_star_big_on);
				starLayouts[ckg].getChildAt(1).setBackgroundResource(
						android.R.drawable.btn_star_big_on);
				starLayouts[ckg].getChildAt(2).setBackgroundResource(
						android.R.drawable.btn_star_big_on);
				enableGroup(ckg + 1);
				// Keeps ckg+2 at most 8; for ckg 7 or 8 only the next group is tried, and
				// enableGroup(9) from ckg 8 is ignored.
				if (ckg < 7) {
					enableGroup(ckg + 2);
				}
				break;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Nulled after release, so the only pool in use is the one the next onStart creates.
		soundPool.release();
		soundPool = null;
	}
}
