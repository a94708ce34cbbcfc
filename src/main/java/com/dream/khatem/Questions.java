/*
 * Runs one quiz question as a letter puzzle: the answer's letters plus filler characters are
 * shuffled onto 14 suggestion buttons, and tapping them fills a row of empty answer slots in
 * order. When every slot is full the typed word is compared with the answer; a match stores the
 * answer and group progress, recomputes the level total and closes the screen, while a miss
 * flashes the slots for 300 ms. A hint button reveals answer letters in a random order, counted
 * against a shared limit kept in AnswerDatabase. Hint-filled slots are marked with a yellow
 * drawing-cache colour so the clearing, flashing and hint loops skip them. The static level and
 * group fields must be set through the four-argument constructor before this activity starts.
 */
package com.dream.khatem;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Questions extends AppCompatActivity {

    /**
     * Static, so values set by the four-argument constructor on any instance are the ones seen by
     * the instance the system creates with the no-arg constructor.
     */
    private static int levelId, groupNumber, questionId, groupId;
    private static String levelName;
    private float letterTextSize;
    private AnswerDatabase database;
    private String answer;
    private int screenWidth;
    private int answerLength, suggestionTextColor;
    /**
     * Holds 14 buttons whose view ids are 0..13. A filled answer slot takes the id of its source
     * button plus 14, which is how removeLetter finds the button to show again.
     */
    private Button[] suggestionButtons;
    private Button[] answerButtons;
    private TextView hintCountText;
    private int charsToAddLimit;
    // play sound from raw recourses
    private SoundPool soundPool;
    private int letterAddSoundId, falseAnswerSoundId;
    private int letterRemoveSoundId, fbAlertSoundId, autoAddLetterSoundId, autoAddDeniedSoundId;
    private LinearLayout answerLayout;
    private Button addLetterButton;
    /**
     * Random order of answer positions that the hint button walks through; letterOrderIndex points
     * at the next one to try.
     */
    private int[] letterOrder;
    private int letterOrderIndex;
    /**
     * Letters placed by hints at their answer positions. Positions without a hint keep the default
     * char, and the whole array is what saveTypedAnswer stores.
     */
    private char[] typedChars;
    private final int lock[] = {0};
    /**
     * Number of slots filled by hints; when it reaches answerLength the puzzle is solved without
     * any tapping.
     */
    private int correctCount;
    private String typedAnswer = "";

    public Questions() {
    }

    /**
     * Only stores its arguments in the shared statics, so onCreate of a later instance can use
     * them.
     */
    public Questions(int levelId, int groupNumber, int groupId, String levelName) {
        Questions.levelId = levelId;
        Questions.groupNumber = groupNumber;
        Questions.groupId = groupId;
        Questions.levelName = levelName;
    }

    /**
     * Puts the tapped suggestion into the first empty slot, scanning from index 0. If all slots
     * are full it does nothing and the suggestion stays visible.
     */
    private void placeLetter(Button button) {
        int i;
        for (i = 0; i < answerLength; i++) {
            if (answerButtons[i].getText().toString().equalsIgnoreCase("")) {
                break;
            }
        }

        if (i < answerLength) {
            playSoundPoolEffect(letterAddSoundId);
            button.setVisibility(View.INVISIBLE);
            answerButtons[i].setBackgroundResource(R.drawable.button_border);
            answerButtons[i].setText(button.getText());
            // Keeps a link back to the source suggestion, for example suggestion id 3 becomes slot
            // id 17, so removing it shows suggestion 3 again.
            answerButtons[i].setId(button.getId() + 14);
            // Scans again after the insert: it only goes on to check the answer once no slot is
            // empty.
            for (i = 0; i < answerLength; i++) {
                if (answerButtons[i].getText().toString().equalsIgnoreCase("")) {
                    break;
                }
            }
            if (i == answerLength) {
                for (int k = 0; k < answerLength; k++) {
                    typedAnswer += answerButtons[k].getText();
                }
                if (typedAnswer.equals(answer)) {
                    saveAnswer(typedAnswer);
                }
                checkAnswer(typedAnswer);
                // typedAnswer is a field that the loop appends to, so it is emptied here or the
                // next full row would be appended to this one.
                typedAnswer = "";
            }
            lock[0] = 0;
        }

    }

    private void saveAnswer(String typedAnswer) {
        LevelRecord levelRecord = new LevelRecord(typedAnswer, questionId);
        database.saveAnswer(levelRecord);
    }

    /**
     * Empties a slot and shows its suggestion again by subtracting the offset of 14 that
     * placeLetter added. It is only called for slots that hold text.
     */
    private void removeLetter(Button button) {
        playSoundPoolEffect(letterRemoveSoundId);
        button.setBackgroundResource(R.drawable.answer_frame_drb);
        button.setText("");
        int index = button.getId() - 14;
        suggestionButtons[index].setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    private void checkAnswer(String typedAnswer) {
        // On a match, progress is computed as the group's stored answered count plus one. For
        // example, a stored 6 becomes 7 and gives one star. Counts of 7 and 9, and any count of 10
        // or more with zero stars, open the AlertFor7RightAnswer screen. A count of 8 shows only
        // the animated star toast, and counts below 7 show neither.
        if (typedAnswer.equals(this.answer)) {

            int nbOfOnStars;
            for (int k = 0; k < answerLength; k++) {
                answerButtons[k].setBackgroundResource(R.drawable.right_answer_btn_back);
            }
            Intent alertFor7Intent;
            nbOfOnStars = 0;
            int answeredCount = database.getGroupAnsweredCount(groupId) + 1;
            if (answeredCount >= 7) {
                if (answeredCount == 7) {
                    nbOfOnStars = 1;
                } else if (answeredCount == 8) {
                    nbOfOnStars = 2;
                } else if (answeredCount == 9) {
                    nbOfOnStars = 3;
                }
                if (nbOfOnStars == 2) {
                    showStarToast();
                } else {
                    alertFor7Intent = new Intent(Questions.this, AlertFor7RightAnswer.class);
                    alertFor7Intent.putExtra("nbOfOnStars", nbOfOnStars);
                    alertFor7Intent.putExtra("nbOfGr", groupNumber);
                    alertFor7Intent.putExtra("groupId", groupId);
                    alertFor7Intent.putExtra("levelId", levelId);
                    startActivity(alertFor7Intent);
                }
            }

            // Group progress is written before saveLevelTotal reads the group scores back, so the
            // total includes this answer.
            LevelRecord levelRecord = new LevelRecord(groupId, answeredCount, nbOfOnStars);
            database.saveGroupProgress(levelRecord);
            saveLevelTotal();
            playSound(R.raw.right_answer);

            // Closes the question screen, so the MediaPlayer started just before is left to finish
            // on its own and release itself.
            finish();
        } else {
            showWrongAnswer();
        }
    }

    /**
     * A new MediaPlayer is created for each call and freed by its completion listener. Nothing
     * plays unless MainActivity.soundOn is 1.
     */
    private void playSound(int resource) {
        if (MainActivity.soundOn == 1) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, resource);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
    }

    private void playSoundPoolEffect(int soundId) {
        if (MainActivity.soundOn == 1) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Builds a permutation of 0..q-1 by drawing each entry and redrawing while it repeats an
     * earlier one. For example, with q=3 and c[0]=2, a draw of 2 for c[1] is thrown away and drawn
     * again, and c[2] keeps redrawing until it gets the one value left. A q of 0 returns an empty
     * array.
     */
    private int[] randomPermutation(int q) {
        Random rn = new Random();
        int[] c = new int[q];
        int i, j;
        for (i = 0; i < q; i++) {
            // Java's % keeps the sign of the dividend, so the remainder lies in -(q-1)..q-1 and is
            // made positive below to fall in 0..q-1.
            c[i] = rn.nextInt() % q;
            if (c[i] < 0) {
                c[i] = (-1) * c[i];
            }
            if (i > 0) {
                j = 0;
                while (j < i) {
                    if (c[i] == c[j]) {
                        c[i] = rn.nextInt() % q;
                        if (c[i] < 0) {
                            c[i] = (-1) * c[i];
                        }
                        // Restarting j at 0 makes a redrawn value be checked again against every
                        // earlier entry, not only the later ones.
                        j = 0;
                    } else {
                        j++;
                    }
                }
            }
        }
        return c;
    }

    /**
     * Stores the hint letters so onCreate can restore them on a later visit. Positions without a
     * hint hold the default char and so never match an answer letter when restored.
     */
    private void saveTypedAnswer() {
        String typedAnswer = "";
        for (int i = 0; i < answerLength; i++) {
            typedAnswer = typedAnswer + typedChars[i];
        }
        LevelRecord record = new LevelRecord(typedAnswer, questionId, 0);
        database.saveTypedAnswer(record);
    }

    private String loadSavedAnswer() {
        return database.getAnswer(questionId);
    }

    private void loadSounds() {
        // At most 4 effects can play at once. The loaded ids are the ones passed to
        // playSoundPoolEffect.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

        fbAlertSoundId = soundPool.load(this, R.raw.fb_alert, 1);
        autoAddLetterSoundId = soundPool.load(this, R.raw.auto_add_letter, 1);
        autoAddDeniedSoundId = soundPool.load(this, R.raw.auto_add_letter_denied, 1);
        letterAddSoundId = soundPool.load(this, R.raw.letter_btn_add, 1);
        letterRemoveSoundId = soundPool.load(this, R.raw.letter_btn_remove, 1);
        falseAnswerSoundId = soundPool.load(this, R.raw.false_answer, 1);
    }

    @SuppressLint("WrongConstant")
    private void showStarToast() {

        // Slides the star across twice the screen width and back. For example, a width of 1080
        // gives 8640 ms per pass, and the repeat count of 2 means three passes in all.
        TranslateAnimation animation = new TranslateAnimation(0f, screenWidth * 2, 0f, 0f);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(screenWidth * 8);
        LinearLayout l = new LinearLayout(this);
        l.setGravity(8388628);
        l.setBackgroundResource(R.drawable.pressed_btn_back);
        l.setMinimumWidth(screenWidth);
        ImageView star = new ImageView(this);
        star.setBackgroundResource(android.R.drawable.btn_star_big_on);
        l.addView(star);
        Toast toast = new Toast(this);
        toast.setView(l);
        toast.setGravity(Gravity.TOP | Gravity.START, 0, 5);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        star.startAnimation(animation);
    }

    /**
     * Flashes the error background on slots not filled by hints and makes them unclickable, then
     * restores them 300 ms later. The letters stay in place, so the player removes them by hand.
     */
    private void showWrongAnswer() {
        playSoundPoolEffect(falseAnswerSoundId);

        for (int i = 0; i < answerLength; i++) {
            if (answerButtons[i].getDrawingCacheBackgroundColor() != Color.YELLOW) {
                answerButtons[i].setBackgroundResource(R.drawable.false_answer_btn_back);
                answerButtons[i].setClickable(false);
            }
        }

        // The task runs on the Timer thread, so the view changes are posted back to the UI thread
        // with runOnUiThread.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < answerLength; i++) {
                            if (answerButtons[i].getDrawingCacheBackgroundColor() != Color.YELLOW) {
                                answerButtons[i].setBackgroundResource(R.drawable.button_border);
                                answerButtons[i].setClickable(true);
                            }
                        }
                    }
                });
                // The task runs once: ending the timer ends its thread.
                timer.cancel();
            }

        };
        timer.schedule(task, 300);
    }

    /**
     * Shown when the stored answer already matches: every letter is displayed with no click
     * listeners, so the question can't be answered again.
     */
    private void buildSolvedAnswerButtons() {
        //create buttons and add them to layout
        LinearLayout.LayoutParams lLaParam =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,//width
                        LinearLayout.LayoutParams.WRAP_CONTENT,//height
                        answerLength);//weight

        lLaParam.setMargins(4, 0, 0, 0);
        float textSizeForAnswer = letterTextSize;

        if (answerLength > 7) {
            // Long answers shrink the text. For example, 10 letters give 24 + 4 - 10 = 18, and the
            // left margin drops from 4 to 2.
            textSizeForAnswer += 4 - answerLength;
            lLaParam.setMargins(2, 0, 0, 0);
        }
        answerButtons = new Button[answerLength];
        // Slots are created from the last index to the first, so index answerLength-1 is added to
        // the layout first and index 0 last.
        for (int i = answerLength - 1; i >= 0; i--) {
            answerButtons[i] = new Button(this);
            answerButtons[i].setLayoutParams(lLaParam);
            answerButtons[i].setPadding(0, 0, 0, 0);
            answerButtons[i].setText(answer.charAt(i) + "");
            answerButtons[i].setBackgroundResource(R.drawable.final_right_answer_btn_back);
            answerButtons[i].setTextColor(suggestionTextColor);
            answerButtons[i].setTypeface(Typeface.DEFAULT_BOLD);
            answerButtons[i].setTextSize(textSizeForAnswer);
            answerLayout.addView(answerButtons[i]);
        }
    }

    /**
     * Sums the 9 group scores of the current level, using group ids (levelId-1)*9+1 through
     * (levelId-1)*9+9. For example, level 3 covers groups 19..27; level 1 gives 1..9, the same as
     * the general formula.
     */
    private void saveLevelTotal() {
        int levelTotal = 0;

        for (int i = 0; i < 9; i++) {
            if (levelId == 1) {
                levelTotal += database.getGroupScore(i + 1);
            } else {
                levelTotal += database.getGroupScore(i + 1 + (levelId - 1) * 9);
            }
        }
        LevelRecord record = new LevelRecord(levelTotal, levelId);
        database.saveLevelTotal(record);
    }

    /**
     * Reveals answer position i using the first visible suggestion that shows the same letter. If
     * the slot is already filled, it moves on to the next position in letterOrder instead. The
     * hint button clears every non-hint slot first, so a filled slot reaching this branch already
     * holds a hint.
     */
    public void fillLetter(int i) {
        char letter = answer.charAt(i);
        if (answerButtons[i].getText().toString().equalsIgnoreCase("")) {
            for (int j = 0; j < 14; j++) {
                if (suggestionButtons[j].getVisibility() == View.VISIBLE && suggestionButtons[j].getText().equals(letter + "")) {
                    correctCount++;
                    suggestionButtons[j].setVisibility(View.INVISIBLE);
                    answerButtons[i].setText(suggestionButtons[j].getText());
                    // Yellow is the hint marker that showWrongAnswer and the hint button test for,
                    // so this slot is never flashed or cleared.
                    answerButtons[i].setDrawingCacheBackgroundColor(Color.YELLOW);
                    answerButtons[i].setBackgroundResource(R.drawable.final_right_answer_btn_back);
                    answerButtons[i].setClickable(false);
                    typedChars[i] = letter;
                    // Setting j to 14 ends the search, so a letter that appears on several
                    // suggestions uses up only one of them.
                    j = 14;

                    // Filling the last slot through hints solves the puzzle here, because
                    // placeLetter's own check never runs for hint fills.
                    if (correctCount == answerLength) {
                        saveAnswer(answer);
                        addLetterButton.setClickable(false);
                        checkAnswer(answer);
                    }
                }
            }
        } else {
            letterOrderIndex++;
            fillLetter(letterOrder[letterOrderIndex]);
        }
    }

    /**
     * Slot listeners only remove a letter, and only when the slot is not empty. Hint slots are
     * made unclickable in fillLetter, so a tap doesn't empty them.
     */
    public void buildEmptyAnswerButtons() {
        //create buttons and add them to layout
        LinearLayout.LayoutParams lLaParam =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,//width
                        LinearLayout.LayoutParams.WRAP_CONTENT,//height
                        answerLength);//weight

        lLaParam.setMargins(4, 0, 0, 0);
        float textSizeForAnswer = letterTextSize;

        if (answerLength > 7) {
            textSizeForAnswer += 4 - answerLength;
            lLaParam.setMargins(2, 0, 0, 0);
        }
        answerButtons = new Button[answerLength];
        for (int i = answerLength - 1; i >= 0; i--) {
            answerButtons[i] = new Button(this);
            answerButtons[i].setLayoutParams(lLaParam);
            answerButtons[i].setPadding(0, 0, 0, 0);
            final int index = i;
            answerButtons[i].setBackgroundResource(R.drawable.answer_frame_drb);
            answerButtons[i].setTextColor(suggestionTextColor);
            answerButtons[i].setTypeface(Typeface.DEFAULT_BOLD);
            answerButtons[i].setTextSize(textSizeForAnswer);
            answerLayout.addView(answerButtons[i]);
            answerButtons[index].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!answerButtons[index].getText().toString().equalsIgnoreCase("")) {
                        removeLetter(answerButtons[index]);
                    }
                }
            });
        }
    }

    @Override
    @SuppressLint("ResourceType")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_question);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdView adView = findViewById(R.id.qsAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Resources resources = this.getResources();
        // Maximum number of hint letters. The used count read from AnswerDatabase is not tied to a
        // question, so it is shared across all of them.
        charsToAddLimit = resources.getInteger(R.integer.nb_of_chars_to_add);
        database = new AnswerDatabase(this, null, null, 1);
        final Intent intent = getIntent();
        correctCount = 0;
        screenWidth = MainActivity.screenWidth;
        letterTextSize = 24;

        Typeface my_font = Typeface.createFromAsset(getAssets(), "fonts/my_font.ttf");

        loadSounds();
        playSound(R.raw.question_scene_open);

        TextView levelText = findViewById(R.id.nbOfQuestionText);
        hintCountText = findViewById(R.id.nbOfChrToAdTv);
        TextView questionTextView = findViewById(R.id.questionTextView);
        addLetterButton = findViewById(R.id.addLatterBtn);
        final Button helpButton = findViewById(R.id.helpBtn);
        answerLayout = findViewById(R.id.AnswerLi);

        helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundPoolEffect(fbAlertSoundId);
                Intent goToPageFbIntent = new Intent(Questions.this, GoToPageFb.class);
                startActivity(goToPageFbIntent);
            }
        });

//-------------------------------------------------------
        String question = intent.getExtras().getString("Question");
        answer = intent.getExtras().getString("Answer");
        int questionNumber = intent.getExtras().getInt("nb_of_question");

        // The id flattens level, group and question with 9 questions per group and 81 per level.
        // For example, level 2, group 3, question 4 gives 2*9 + 4 + 81 = 103.
        answerLength = answer.length();
        if (levelId == 1) {
            questionId = (groupNumber - 1) * 9 + questionNumber;
        } else {
            questionId = (groupNumber - 1) * 9 + questionNumber + (levelId - 1) * 9 * 9;
        }
        // The label joins the level, group and question numbers, each with the same prefix letter,
        // followed by the level name.
        levelText.setText("\u0645" + (levelId) + "_" + "\u0645" + (groupNumber) + "_" + "\u0645" + (questionNumber) + ":    " + levelName);
        suggestionTextColor = resources.getInteger(R.color.color_text_of_suggs_letter);
        String allCharacters = resources.getString(R.string.all_characters);
        questionTextView.setText(question);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(questionTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(hintCountText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(levelText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // A stored answer equal to the expected one means the question was solved before: only the
        // solved row is built, and no suggestion buttons or hint listener are set.
        if (loadSavedAnswer().equals(answer)) {
            buildSolvedAnswerButtons();
        } else {
            LinearLayout firstLineSugg = findViewById(R.id.Li_La_sugg_letters_1);
            LinearLayout secondLineSugg = findViewById(R.id.Li_La_sugg_letters_2);

            //create buttons and add them to layout
            LinearLayout.LayoutParams lLaParam =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,//width
                            LinearLayout.LayoutParams.WRAP_CONTENT,//height
                            7);//weight

            lLaParam.setMargins(0, 0, 5, 0);

            suggestionButtons = new Button[14];

            for (int i = 0; i < 14; i++) {
                suggestionButtons[i] = new Button(this);
                // The ids 0..13 double as indexes into suggestionButtons, which removeLetter
                // relies on after subtracting 14.
                suggestionButtons[i].setId(i);
                suggestionButtons[i].setLayoutParams(lLaParam);
                suggestionButtons[i].setPadding(0, 0, 0, 0);
                suggestionButtons[i].setBackgroundResource(R.drawable.button_border);
                suggestionButtons[i].setTextColor(suggestionTextColor);
                suggestionButtons[i].setTypeface(null, Typeface.BOLD);
                suggestionButtons[i].setTextSize(letterTextSize);
            }

            // Answer letter i goes to a random suggestion slot. The remaining slots get characters
            // from all_characters picked at shuffled indices, which requires answerLength ≤ 14 and
            // at least 36 characters in that string.
            int[] suggestionCharactersOrder = randomPermutation(14);
            int[] allCharactersOrder = randomPermutation(36);
            for (int i = 0; i < 14; i++) {
                if (i < answerLength) {
                    suggestionButtons[suggestionCharactersOrder[i]].setText(answer.charAt(i) + "");
                } else {
                    suggestionButtons[suggestionCharactersOrder[i]].setText(allCharacters.charAt(allCharactersOrder[i]) + "");
                }
            }
            //add buttons to LinearLayout
            for (int i = 0; i < 14; i++) {
                // Buttons 0..6 fill the first row and 7..13 the second; the letter positions are
                // already random from the permutation above.
                if (i < 7) {
                    firstLineSugg.addView(suggestionButtons[i]);
                } else {
                    secondLineSugg.addView(suggestionButtons[i]);
                }
            }
            //-------------------------------------------------------
            //get empty answer buttons
            buildEmptyAnswerButtons();
            //buttons click listeners

            for (int i = 0; i < 14; i++) {
                final int index = i;
                suggestionButtons[i].setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        placeLetter(suggestionButtons[index]);
                        lock[0] = 0;
                    }
                });
            }

            // Restores earlier hints: each position whose saved char equals the answer's is filled
            // again through fillLetter, which also counts it in correctCount.
            typedChars = new char[answerLength];
            String saved = database.getTypedAnswer(questionId);
            if (saved != "") {
                for (int i = 0; i < answerLength; i++) {
                    if (saved.charAt(i) == answer.charAt(i)) {
                        fillLetter(i);
                    }
                }
            }

//        add letter button click listener
            letterOrder = randomPermutation(answerLength);
            // The order is shuffled after restoring, so later hints can land on restored
            // positions; fillLetter then skips ahead to the next position.
            letterOrderIndex = 0;

            addLetterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("NewApi")
                public void onClick(View v) {
                    // Hints are allowed while the shared used count is below the limit; otherwise
                    // the rewarded-video screen is opened.
                    int usedLetters = database.getUsedLetterCount();
                    if (usedLetters < charsToAddLimit) {
                        playSoundPoolEffect(autoAddLetterSoundId);
                        int letterIndex = letterOrder[letterOrderIndex];

                        // Every tapped-in letter is sent back to the suggestions first, so the
                        // hinted letter's button is visible for fillLetter to find.
                        for (int i = 0; i < answerLength; i++) {
                            if (!answerButtons[i].getText().toString().equalsIgnoreCase("") && answerButtons[i].getDrawingCacheBackgroundColor() != Color.YELLOW) {
                                answerButtons[i].callOnClick();
                            }
                        }

                        // letterIndex was read before fillLetter, which may itself advance
                        // letterOrderIndex past filled positions; the increment then moves past
                        // the position just used.
                        fillLetter(letterIndex);
                        letterOrderIndex++;
                        saveTypedAnswer();
                        LevelRecord record = new LevelRecord(usedLetters + 1);
                        database.setUsedLetterCount(record);
                        hintCountText.setText((charsToAddLimit - database.getUsedLetterCount()) + "");
                    } else {
                        playSoundPoolEffect(autoAddDeniedSoundId);
                        Toast.makeText(getBaseContext(), "لقد استعملت جميع الحروف !", Toast.LENGTH_SHORT).show();
                        Intent showVideoIntent = new Intent(Questions.this, ShowVideo.class);
                        startActivity(showVideoIntent);
                    }
                }
            });
        }
        questionTextView.setTypeface(my_font);
        levelText.setTypeface(my_font);
        hintCountText.setTypeface(my_font);
        addLetterButton.setTypeface(my_font);
        helpButton.setTypeface(my_font);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(helpButton, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(addLetterButton, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loaded effects; the pool is created once per activity in loadSounds.
        soundPool.release();
        soundPool = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return, because ShowVideo can lower the used count after a watched
        // video.
        hintCountText.setText((charsToAddLimit - database.getUsedLetterCount()) + "");
    }
}
