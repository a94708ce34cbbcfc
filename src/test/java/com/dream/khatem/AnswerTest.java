/*
 * Plays questions of level 1, group 1 from the home screen through to the rows written back:
 * typing letters into answer slots, hints, the rewarded video and the congratulation alert. Each
 * test first seeds group progress or hint usage in AnswerDatabase, then opens the question through
 * the menus, acts only by clicks, and asserts both the views and the stored values. Private fields
 * of Questions (the answer, the slot buttons and the letter buttons) are read by reflection.
 */
package com.dream.khatem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Answering, hints, the rewarded video and the congratulation alert. */
public class AnswerTest extends AppTest {

    /**
     * The slot buttons that typed letters fill, in order.
     */
    private static Button[] slots(Questions q) throws Exception {
        return field(q, "answerButtons");
    }

    /** Clicks, for each letter, a visible letter button that shows it. */
    private static void type(Questions q, String letters) throws Exception {
        // Only visible buttons are tried, and the inner loop breaks after one click, so each
        // letter is typed once; a letter with no visible button is skipped without failing.
        for (char c : letters.toCharArray()) {
            for (Button b : (Button[]) field(q, "suggestionButtons")) {
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(c + "")) {
                    b.performClick();
                    break;
                }
            }
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A slot counts when it has the right-answer background and holds text; on a solved question
     * every slot should count.
     */
    private static int hinted(Questions q) throws Exception {
        int n = 0;
        for (Button slot : slots(q)) {
            n += drawableId(slot) == R.drawable.final_right_answer_btn_back && slot.length() > 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void lettersFillSlotsAndARightAnswerIsSavedCountedAndCloses() throws Exception {
        // Six answers already stored make this right answer the seventh in group 1, the count that
        // brings the first star and the alert.
        db().saveGroupProgress(new LevelRecord(1, 6, 0));
        Questions q = openQuestion(1, 1, 1).get();
        String answer = field(q, "answer");
        Button[] slots = slots(q);
        type(q, answer.substring(0, 1));
        assertEquals(answer.substring(0, 1), slots[0].getText().toString());
        // Clicking a filled slot empties it again.
        slots[0].performClick();
        assertEquals("", slots[0].getText().toString());

        // The first two letters are swapped, so for an answer "abcd" this types "bacd" and fills
        // every slot with a wrong answer.
        String wrong = answer.substring(1, 2) + answer.substring(0, 1) + answer.substring(2);
        type(q, wrong);
        assertEquals(R.drawable.false_answer_btn_back, drawableId(slots[0]));
        // The wrong mark is cleared later on the main looper; the loop advances it in 50 ms steps,
        // at most 40 times (about two seconds), before the check below.
        for (int i = 0; i < 40 && drawableId(slots[0]) != R.drawable.button_border; i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals(R.drawable.button_border, drawableId(slots[0]));
        // Emptying every slot lets the answer be typed again from the letter buttons.
        for (Button slot : slots) {
            slot.performClick();
        }

        type(q, answer);
        // Saved under question id 1; the answered count goes from 6 to 7, giving one star in the
        // group and one in the level total.
        assertEquals(answer, db().getAnswer(1));
        assertEquals(7, db().getGroupAnsweredCount(1));
        assertEquals(1, db().getGroupScore(1));
        assertEquals(1, db().getLevelStars(1));
        assertTrue(q.isFinishing());
        Intent alert = shadowOf(q).getNextStartedActivity();
        assertEquals(AlertFor7RightAnswer.class.getName(), alert.getComponent().getClassName());
        assertEquals(1, alert.getIntExtra("nbOfOnStars", 0));
        assertEquals(1, alert.getIntExtra("groupId", 0));

        // Reopened after solving, the question makes no letter buttons and shows the whole answer
        // in right-answer slots; help then leads to GoToPageFb.
        Questions solved = openQuestion(1, 1, 1).get();
        assertNull(field(solved, "suggestionButtons"));
        assertEquals(answer.length(), hinted(solved));
        solved.findViewById(R.id.helpBtn).performClick();
        assertEquals(GoToPageFb.class.getName(), shadowOf(solved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starsComeAtSevenEightAndNineAnswers() throws Exception {
        // Seeded counts 5 to 8 make each answer the 6th, 7th, 8th or 9th in the group, expected to
        // give 0, 1, 2 and 3 stars.
        int[] expected = {0, 1, 2, 3};
        for (int i = 0; i < 4; i++) {
            db().saveGroupProgress(new LevelRecord(1, 5 + i, 0));
            int toasts = ShadowToast.shownToastCount();
            // Question i + 1, so each pass answers a question not yet answered.
            Questions q = openQuestion(1, 1, i + 1).get();
            type(q, (String) field(q, "answer"));
            assertEquals(expected[i], db().getGroupScore(1));
            Intent next = shadowOf(q).getNextStartedActivity();
            // The alert starts only at 7 and 9 answers; at 8 answers no activity starts, and a
            // toast whose first child is an image appears instead.
            assertEquals(i == 1 || i == 3, next != null);
            assertEquals(i == 2, ShadowToast.shownToastCount() > toasts
                    && ((LinearLayout) ShadowToast.getLatestToast().getView()).getChildAt(0) instanceof ImageView);
        }
    }

    @Test
    public void hintsPlaceRightLettersUntilTheAllowanceEndsThenOfferTheVideo() throws Exception {
        // The hint allowance; seeding it minus 2 as used leaves two hints, as the counter shows.
        int limit = app().getResources().getInteger(R.integer.nb_of_chars_to_add);
        db().setUsedLetterCount(new LevelRecord(limit - 2));
        ActivityController<Questions> controller = openQuestion(1, 1, 1);
        Questions q = controller.get();
        assertEquals("2", text(q, R.id.nbOfChrToAdTv));
        // Two hints place two right letters, spend the allowance and store the used count at the
        // limit, without starting the video screen yet.
        q.findViewById(R.id.addLatterBtn).performClick();
        q.findViewById(R.id.addLatterBtn).performClick();
        assertEquals(2, hinted(q));
        assertEquals("0", text(q, R.id.nbOfChrToAdTv));
        assertEquals(limit, db().getUsedLetterCount());
        assertNull(shadowOf(q).getNextStartedActivity());

        // With no hints left, the click only toasts and places nothing, and the two hints are
        // still there when the question is reopened.
        q.findViewById(R.id.addLatterBtn).performClick();
        assertEquals("لقد استعملت جميع الحروف !", ShadowToast.getTextOfLatestToast());
        assertEquals(2, hinted(q));
        assertEquals(2, hinted(openQuestion(1, 1, 1).get()));

        // The video screen is built from the intent the third click started; after create alone
        // its OK button is disabled and shows the not-yet text until the screen is started and
        // resumed.
        ActivityController<ShowVideo> shown = Robolectric.buildActivity(ShowVideo.class,
                shadowOf(q).getNextStartedActivity()).create();
        ShowVideo video = shown.get();
        Button ok = video.findViewById(R.id.okGoToShow);
        assertFalse(ok.isEnabled());
        assertEquals(video.getString(R.string.btn_ys_not_yet_tx), ok.getText().toString());
        shown.start().resume().visible();
        assertTrue(ok.isEnabled());
        assertEquals(video.getString(R.string.btn_ys_tx), ok.getText().toString());
        // OK grants one letter, toasts "+1" and closes; pausing and resuming the question makes it
        // read the count again, showing 1.
        ok.performClick();
        assertTrue(video.isFinishing());
        assertEquals("+1", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertEquals("1", text(q, R.id.nbOfChrToAdTv));

        // Offline, the first click spends the granted letter and the second asks for the video,
        // whose OK then only toasts the connection message while No closes it.
        offline();
        q.findViewById(R.id.addLatterBtn).performClick();
        q.findViewById(R.id.addLatterBtn).performClick();
        video = start(q, ShowVideo.class).get();
        idle(0);
        video.findViewById(R.id.okGoToShow).performClick();
        assertEquals("تحقق من إتصالك بالأنترنت !", ShadowToast.getTextOfLatestToast());
        assertFalse(video.isFinishing());
        video.findViewById(R.id.notGoToShow).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void aQuestionFinishedByHintsIsSolved() throws Exception {
        // No progress is seeded, so solving by hints should make this group's answered count 1.
        Questions q = openQuestion(1, 1, 2).get();
        String answer = field(q, "answer");
        // One hint click per letter of the answer is expected to fill every slot and count as a
        // right answer.
        for (int i = 0; i < answer.length(); i++) {
            q.findViewById(R.id.addLatterBtn).performClick();
        }
        assertEquals(answer, db().getAnswer(2));
        assertEquals(1, db().getGroupAnsweredCount(1));
        assertTrue(q.isFinishing());
    }

    @Test
    public void alertOpensTheNextLevelOnceWithItsBonus() throws Exception {
        // Groups 2 to 6 hold 15 stars and group 9 one; the answer below brings group 1 from 6 to 7
        // answers and one star, 17 stars in all.
        for (int g = 2; g <= 6; g++) {
            db().saveGroupProgress(new LevelRecord(g, 9, 3));
        }
        db().saveGroupProgress(new LevelRecord(9, 7, 1));
        db().saveGroupProgress(new LevelRecord(1, 6, 0));
        // Twelve used letters show the bonus being taken off the used count: 12 minus the level
        // bonus.
        db().setUsedLetterCount(new LevelRecord(12));
        Questions q = openQuestion(1, 1, 1).get();
        type(q, (String) field(q, "answer"));
        // Peeking leaves the intent queued for start() below, and the same intent is kept to
        // replay the alert later.
        Intent intent = shadowOf(q).peekNextStartedActivity();
        AlertFor7RightAnswer alert = start(q, AlertFor7RightAnswer.class).get();
        idle(0);
        int bonus = alert.getResources().getInteger(R.integer.level_bonus);
        assertEquals(alert.getString(R.string.new_level_open), text(alert, R.id.felicitationTv));
        // The opening is stored as "true" under id 1, and the bonus is toasted as "+" and its
        // value.
        assertEquals("true", db().getLevelState(1));
        assertEquals(12 - bonus, db().getUsedLetterCount());
        TextView toast = (TextView) ((LinearLayout) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals("+" + bonus, toast.getText().toString());
        alert.findViewById(R.id.finishAlertBtn).performClick();
        assertTrue(alert.isFinishing());

        // Replayed with the same intent after the opening was stored, the alert shows the
        // seven-answer text and gives no second bonus.
        alert = Robolectric.buildActivity(AlertFor7RightAnswer.class, intent).setup().get();
        assertEquals(alert.getString(R.string.seven_right_answers), text(alert, R.id.felicitationTv));
        assertEquals(12 - bonus, db().getUsedLetterCount());
    }

    /**
     * Extras: the stars, the group's number within its level, its global id, and level 1.
     */
    private static AlertFor7RightAnswer alert(int stars, int group) {
        Intent intent = new Intent(app(), AlertFor7RightAnswer.class).putExtra("nbOfOnStars", stars)
                .putExtra("nbOfGr", group).putExtra("groupId", group).putExtra("levelId", 1);
        return Robolectric.buildActivity(AlertFor7RightAnswer.class, intent).setup().get();
    }

    @Test
    public void alertTextFitsTheStarsAndTheGroupsAround() throws Exception {
        String seven = app().getString(R.string.seven_right_answers);
        String eight = app().getString(R.string.eight_right_answers);
        String nine = app().getString(R.string.nine_right_answers);
        // With no stored progress, one star gives the seven-answer text and three stars the
        // nine-answer text with the third star lit; groups 8 and 9 show the eight-answer text.
        assertEquals(seven, text(alert(1, 3), R.id.felicitationTv));
        AlertFor7RightAnswer threeStars = alert(3, 3);
        assertEquals(nine, text(threeStars, R.id.felicitationTv));
        assertEquals(android.R.drawable.btn_star_big_on, drawableId(threeStars.findViewById(R.id.frameForStar3)));
        assertEquals(eight, text(alert(3, 8), R.id.felicitationTv));
        assertEquals(eight, text(alert(1, 9), R.id.felicitationTv));
        // Once the neighbouring groups 2 and 4 have stars, group 3 also shows the eight-answer
        // text, whatever its own stars.
        db().saveGroupProgress(new LevelRecord(2, 9, 3));
        db().saveGroupProgress(new LevelRecord(4, 7, 1));
        assertEquals(eight, text(alert(1, 3), R.id.felicitationTv));
        assertEquals(eight, text(alert(3, 3), R.id.felicitationTv));
    }
}
