package com.dream.khatem;

/**
 * One value handed to AnswerDatabase: a text (answer, hinted letters, sound or level state), the id
 * of the question, group or level it belongs to, and a count with the stars of a group.
 */
public class LevelRecord {
    final String text;
    final int id;
    final int count;
    final int stars;

    private LevelRecord(String text, int id, int count, int stars) {
        this.text = text;
        this.id = id;
        this.count = count;
        this.stars = stars;
    }

    /** The sound setting: 1 on, 0 muted. */
    public LevelRecord(int soundOn, String unused) {
        this(String.valueOf(soundOn), 0, 0, 0);
    }

    /** A question's right answer. */
    public LevelRecord(String answer, int questionId) {
        this(answer, questionId, 0, 0);
    }

    /** A group's answered questions and stars. */
    public LevelRecord(int groupId, int answeredCount, int stars) {
        this(null, groupId, answeredCount, stars);
    }

    /** The sum of a level's group stars. */
    public LevelRecord(int levelTotal, int levelId) {
        this(null, levelId, levelTotal, 0);
    }

    /** A question's hinted letters, '\u0000' where no hint was placed. */
    public LevelRecord(String typedLetters, int questionId, int unused) {
        this(typedLetters, questionId, 0, 0);
    }

    /** The hints used in the whole game. */
    public LevelRecord(int usedLetters) {
        this(null, 0, usedLetters, 0);
    }

    /** A level's opened state. */
    public LevelRecord(String state, int levelId, String unused) {
        this(state, levelId, 0, 0);
    }
}
