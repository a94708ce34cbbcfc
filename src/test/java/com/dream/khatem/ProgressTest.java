/*
 * Tests how stored stars unlock screens: levels on the Levels screen, groups within a level, and
 * questions in a group's list. Each test seeds group rows in AnswerDatabase, then opens the
 * screens fresh from the launcher so they read those rows, and checks backgrounds, star counts,
 * toasts and the extras of the activity each click starts. Group ids are global with nine per
 * level, so level 2's ninth group has id 18.
 */
package com.dream.khatem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Levels, groups and question lists open as the stars say. */
public class ProgressTest extends AppTest {

    /**
     * The answered count 6 + stars matches the scoring that AnswerTest shows: one star at 7
     * answers, three at 9.
     */
    private static void stars(int groupId, int stars) {
        db().saveGroupProgress(new LevelRecord(groupId, 6 + stars, stars));
    }

    private static boolean open(Groups groups, int group) throws Exception {
        return drawableId(button(groups, group)) == R.drawable.gr_btn_open;
    }

    @Test
    public void levelOpensWithEnoughStarsAndAStarInTheLastGroup() throws Exception {
        Levels levels = levels();
        // With nothing stored, the total is 0, level 1 is open, and level 2 only toasts that it is
        // locked.
        assertEquals("0", ((TextView) levels.findViewById(R.id.sum_star_tv)).getText().toString());
        assertEquals(R.drawable.open_level_beck, drawableId(levels.findViewById(R.id.level_1)));
        levels.findViewById(R.id.level_2).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertEquals(levels.getString(R.string.onClick_lockedBtn), ShadowToast.getTextOfLatestToast());

        // Five groups with 3 stars plus one star in group 9, the last of level 1, give 16; the
        // level's own total is stored separately because the level row shows that value.
        for (int g = 1; g <= 5; g++) {
            stars(g, 3);
        }
        stars(9, 1);
        db().saveLevelTotal(new LevelRecord(16, 1));
        levels = levels();
        assertEquals("16", ((TextView) levels.findViewById(R.id.sum_star_tv)).getText().toString());
        assertEquals("16", ((TextView) levels.findViewById(R.id.nb_stars_tv_1)).getText().toString());
        assertEquals(R.drawable.open_level_beck, drawableId(levels.findViewById(R.id.level_2)));
        levels.findViewById(R.id.level_2).performClick();
        Intent groups = shadowOf(levels).getNextStartedActivity();
        assertEquals(2, groups.getIntExtra("nb_of_level", 0));
        int[] thresholds = levels.getResources().getIntArray(R.array.nb_of_stars_to_open_level);
        // A new alert is expected to hold the third threshold once level 2 has been opened.
        assertEquals(thresholds[2], (int) field(new AlertFor7RightAnswer(), "requiredStars"));
    }

    @Test
    public void levelStaysLockedWithoutAStarInItsLastGroup() throws Exception {
        // 24 stars, but none in group 9, so level 2 stays locked despite the total.
        for (int g = 1; g <= 8; g++) {
            stars(g, 3);
        }
        Levels levels = levels();
        assertEquals("24", ((TextView) levels.findViewById(R.id.sum_star_tv)).getText().toString());
        levels.findViewById(R.id.level_2).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void groupsOpenByStarsAndStartTheirQuestions() throws Exception {
        // One star in group 1 and three in group 2 give 4; the expected array reads as group 1
        // opening group 2, and group 2's three stars opening groups 3 and 4, while 5 stays locked.
        stars(1, 1);
        stars(2, 3);
        Groups groups = groups(1);
        String[] titles = groups.getResources().getStringArray(R.array.level_1_Groups_text);
        assertEquals(groups.getResources().getStringArray(R.array.nb_level_text)[1],
                ((TextView) groups.findViewById(R.id.nbOfLevelText)).getText().toString());
        assertEquals("4", ((TextView) groups.findViewById(R.id.sumeStarsTv)).getText().toString());
        assertEquals(titles[8], button(groups, 9).getText().toString());
        boolean[] opened = new boolean[9];
        for (int g = 1; g <= 9; g++) {
            opened[g - 1] = open(groups, g);
        }
        assertTrue(Arrays.equals(new boolean[]{true, true, true, true, false, false, false, false, false}, opened));
        // A group's star views sit in the second child of its button's parent; with 3 stars the
        // third is lit.
        LinearLayout starsOf2 = (LinearLayout) ((LinearLayout) button(groups, 2).getParent()).getChildAt(1);
        assertEquals(android.R.drawable.btn_star_big_on, drawableId(starsOf2.getChildAt(2)));

        // A locked group starts nothing.
        button(groups, 5).performClick();
        assertNull(shadowOf(groups).getNextStartedActivity());
        button(groups, 4).performClick();
        Intent list = shadowOf(groups).getNextStartedActivity();
        String[] all = groups.getResources().getStringArray(R.array.level_1_all_Groups);
        // Level 1's array holds, per group, 9 questions then 9 answers: group 4 starts at (4 − 1)
        // × 18 = 54, questions 54 to 62 and answers 63 to 71.
        assertArrayEquals(Arrays.copyOfRange(all, 54, 63), list.getStringArrayExtra("Group_Questions"));
        assertArrayEquals(Arrays.copyOfRange(all, 63, 72), list.getStringArrayExtra("Group_Answers"));
        assertTrue(list.getStringExtra("nb_of_group_text").endsWith(titles[3]));
        assertEquals(4, list.getIntExtra("nb_of_group", 0));
        assertEquals(1, list.getIntExtra("nb_of_level", 0));
        // A new Questions is expected to read the clicked group's global id.
        assertEquals(4, (int) field(new Questions(), "groupId"));
    }

    @Test
    public void threeStarsInGroupEightOpenOnlyGroupNine() throws Exception {
        // Level 2's groups 1 to 7 (ids 10 to 16) get one star and group 8 (id 17) three; level 1
        // is filled so that level 2 opens.
        for (int g = 10; g <= 16; g++) {
            stars(g, 1);
        }
        stars(17, 3);
        for (int g = 1; g <= 5; g++) {
            stars(g, 3);
        }
        stars(9, 1);
        Groups groups = groups(2);
        assertTrue(open(groups, 9));
        button(groups, 9).performClick();
        // Group 9 of level 2 has the global id 9 + 9 = 18.
        assertEquals(18, (int) field(new Questions(), "groupId"));
    }

    @Test
    public void questionListMarksAnsweredQuestionsAndStartsTheClickedOne() throws Exception {
        Groups groups = groups(1);
        button(groups, 1).performClick();
        // Peeking leaves the intent queued for the list; its answers seed question 2's saved
        // answer, and group 1's second question has id 2.
        Intent listIntent = shadowOf(groups).peekNextStartedActivity();
        String[] answers = listIntent.getStringArrayExtra("Group_Answers");
        db().saveAnswer(new LevelRecord(answers[1], 2));
        GoQuestions list = follow(groups, GoQuestions.class);
        // An answered question gets the right-answer background; the others keep the plain one.
        assertEquals(R.drawable.go_qu_btn_right_ans, drawableId(button(list, 2)));
        assertEquals(R.drawable.rect_go_que_btn, drawableId(button(list, 3)));

        button(list, 3).performClick();
        Intent question = shadowOf(list).getNextStartedActivity();
        // Question 3 takes index 2 of the question and answer arrays.
        assertEquals(listIntent.getStringArrayExtra("Group_Questions")[2], question.getStringExtra("Question"));
        assertEquals(answers[2], question.getStringExtra("Answer"));
        assertEquals(3, question.getIntExtra("nb_of_question", 0));
    }
}
