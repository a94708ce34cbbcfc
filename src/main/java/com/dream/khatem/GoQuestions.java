/*
 * Shows the nine questions of one group as buttons in three rows of three and opens the Questions
 * screen for the one tapped. The group's questions, answers and labels arrive as intent extras.
 * onCreate builds the buttons and their click handlers. onStart works out the global number of the
 * group's first question and repaints the buttons whose saved answer already equals the expected
 * one. A SoundPool for the click sound is built in onStart and released in onStop, and a banner ad
 * is loaded on creation.
 */
package com.dream.khatem;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class GoQuestions extends AppCompatActivity {

	private Button[] groupButtons;
	/**
	 * Holds the global number of the group's first question. It is recomputed in onStart because
	 * the marking loop there leaves it at the last question's number.
	 */
	private int firstQuestionNumber;
	private int nbOfGroup;
	private int levelId;
	/**
	 * Kept as a field because both the click handlers and onStart index it by button position.
	 */
	private String[] groupAnswers;
	// soundpool for clic sound event

	private SoundPool soundPool;
	private int soundId;

	/**
	 * The parameter shadows the field of the same name, and callers pass the field. The sound
	 * plays at full volume on both channels, priority 0, with no loop and at normal rate, and only
	 * when MainActivity.soundOn is 1.
	 */
	private void playClickSound(int soundId) {

		if (MainActivity.soundOn == 1) {
			soundPool.play(soundId, 1, 1, 0, 0, 1);
		}
	}

	private void loadSound() {
		// At most four click sounds can play at once. load works asynchronously, so a tap right
		// after onStart can arrive before the sound is ready.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(this, R.raw.auther_btn_clicked, 1);
	}

	@SuppressLint("ResourceType")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.go_question_act);

		MobileAds.initialize(this, getResources().getString(R.string.app_id));
		AdView goQsAdView = findViewById(R.id.goQsAdView);
		goQsAdView.loadAd(new AdRequest.Builder().build());

		// Resources
		Resources res = getResources();
		final Intent questionintent = new Intent(this, Questions.class);

		final Intent takeDataIntent = this.getIntent();
		Typeface myCustomType = Typeface.createFromAsset(getAssets(),
				"fonts/my_font.ttf");

		// questionText, groupAnswers and goToQuesText are each indexed 0 to 8 below, so each needs
		// at least nine entries.
		final String[] questionText = takeDataIntent.getExtras()
				.getStringArray("Group_Questions");
		groupAnswers = takeDataIntent.getExtras().getStringArray(
				"Group_Answers");

		// Newlines in the group label become spaces, so it reads as one line in the header.
		final String nbOfGroupText = takeDataIntent.getExtras()
				.getString("nb_of_group_text").replaceAll("\n", " ");
		nbOfGroup = takeDataIntent.getExtras().getInt("nb_of_group");
		final int nbOfLevel = takeDataIntent.getExtras().getInt("nb_of_level");
		levelId = nbOfLevel;
		// determinate firstQuestionNumber in our group to learn
		if (nbOfLevel == 1) {
			// There are nine questions per group and 81 per level. Example: level 2, group 3 gives
			// (2 - 1) * 81 + (3 - 1) * 9 + 1 = 100. The level-1 branch is the same formula with
			// the 81 term at 0.
			firstQuestionNumber = (nbOfGroup - 1) * 9 + 1;
		} else {
			int partOne = (nbOfLevel - 1) * 81;
			int partTwo = (nbOfGroup - 1) * 9 + 1;
			firstQuestionNumber = partOne + partTwo;
		}
		// figure out the size for paddings
		final DisplayMetrics displayMetrics = getResources()
				.getDisplayMetrics();
		// Converts ten density-independent pixels to pixels, e.g. 30 on a screen with density 3.
		final int paddings = (int) (10 * displayMetrics.density);
		// resources
		final int darkGray = res.getInteger(R.color.dark_color_go_btn);
		final String[] goToQuesText = res
				.getStringArray(R.array.go_to_ques_text);

		TextView nbOfGroupTv = findViewById(R.id.nbOfGroupText);
		LinearLayout lin_1 = findViewById(R.id.li_1);
		LinearLayout lin_2 = findViewById(R.id.li_2);
		LinearLayout lin_3 = findViewById(R.id.li_3);

		
		lin_1.setPadding(paddings, paddings, paddings, 0);
		lin_2.setPadding(paddings, paddings, paddings, 0);
		lin_3.setPadding(paddings, paddings, paddings, 0);
		nbOfGroupTv.setPadding(paddings, paddings, paddings,
				paddings);

		nbOfGroupTv.setText(nbOfGroupText);
		nbOfGroupTv.setTypeface(myCustomType);

		TextViewCompat.setAutoSizeTextTypeWithDefaults(nbOfGroupTv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

		// here we initilized groupButton
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, 3.0f);
		// One LayoutParams object is shared by all nine buttons. A width of 0 with weight 3 splits
		// each row equally among its three buttons, and each button gets a left margin of one
		// padding.
		params.setMargins(paddings, 0, 0, 0);
		
		groupButtons = new Button[9];
		for (int i = 0; i < 9; i++) {

			groupButtons[i] = new Button(this);
			groupButtons[i].setLayoutParams(params);

			groupButtons[i].setPadding(paddings, paddings, paddings,
					paddings);

			groupButtons[i].setText(goToQuesText[i]);
			groupButtons[i].setMaxLines(2);
			TextViewCompat.setAutoSizeTextTypeWithDefaults(groupButtons[i], TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
			groupButtons[i].setTextColor(darkGray);
			groupButtons[i].setBackgroundResource(R.drawable.rect_go_que_btn);

			groupButtons[i].setTypeface(myCustomType);

			// Buttons 0 to 2 go into the first row, 3 to 5 into the second and 6 to 8 into the
			// third.
			if (i < 3) {
				lin_1.addView(groupButtons[i]);

			} else {
				if (i < 6) {
					lin_2.addView(groupButtons[i]);

				} else {
					lin_3.addView(groupButtons[i]);

				}

			}

			// Copies i into a final local so each click handler keeps its own index.
			final int index = i;
			groupButtons[i]
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							playClickSound(soundId);
							// for question
							questionintent.putExtra("Question", questionText[index]);
							// The same intent is reused for every button. Each click overwrites
							// all four extras, so the target screen sees only the tapped
							// question's values.
							questionintent.putExtra("Answer", groupAnswers[index]);
							// The number passed on is 1-based within the group, from 1 to 9.
							questionintent.putExtra("nb_of_question", index + 1);

							// for nb_of_question_text
							questionintent.putExtra("nb_of_question_text",
									goToQuesText[index]);
							startActivity(questionintent);
						}
					});
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onStart() {
		super.onStart();
		// The helper is opened again on each start, so answers saved while away are read on
		// return.
		loadSound();
		// mark the buttons whose question already has the correct answer
		AnswerDatabase database = new AnswerDatabase(this, null, null, 1);
		// we have to restart firstQuestionNumber to begin the correct
		// correspondence between button and question
		if (levelId == 1) {
			firstQuestionNumber = (nbOfGroup - 1) * 9 + 1;
		} else {
			int partOne = (levelId - 1) * 81;
			int partTwo = (nbOfGroup - 1) * 9 + 1;
			firstQuestionNumber = partOne + partTwo;
		}
		int first = firstQuestionNumber;
		// here we iterate over the nine questions of the group
		for (int i = 0; i < 9; i++) {
			firstQuestionNumber = first + i;
			// get the saved answer for this question number
			String savedAnswer = database
					.getAnswer(firstQuestionNumber);
			// Calling equals on the expected answer means a null saved answer counts as
			// unanswered. Only matching buttons are repainted; a button that was already marked
			// keeps its background.
			if (groupAnswers[i].equals(savedAnswer)) {
				groupButtons[i].setBackgroundResource(R.drawable.go_qu_btn_right_ans);
			}
		}

	}

	@Override
	protected void onStop() {

		super.onStop();
		// Nulling the field drops the released pool, and the next onStart builds a fresh one
		// through loadSound.
		soundPool.release();
		soundPool = null;
	}
}
