package com.dream.khatem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.nio.charset.Charset;

/**
 * The game's saved progress and settings, in one database file that survives a relaunch: answers and
 * hinted letters by question id (1..567), answered count and stars by global group id (1..63), star
 * total and opened state by level (1..7), and one row of settings.
 */
public class AnswerDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "khatem.db";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** The name is ignored: every screen opens the same file. */
    public AnswerDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE settings (id INTEGER PRIMARY KEY, sound TEXT, used_letters INTEGER)");
        db.execSQL("CREATE TABLE answers (id INTEGER PRIMARY KEY, answer TEXT, typed BLOB)");
        db.execSQL("CREATE TABLE groups (id INTEGER PRIMARY KEY, answered INTEGER, stars INTEGER)");
        db.execSQL("CREATE TABLE levels (id INTEGER PRIMARY KEY, total INTEGER, state TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Updates the row with this id, or inserts it when there is none. */
    private void put(String table, int id, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(id)};
        if (db.update(table, values, "id = ?", args) == 0) {
            values.put("id", id);
            db.insert(table, null, values);
        }
    }

    private Cursor read(String table, String column, int id) {
        return getReadableDatabase().query(table, new String[]{column}, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
    }

    private int readInt(String table, String column, int id) {
        Cursor cursor = read(table, column, id);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private String readText(String table, String column, int id, String none) {
        Cursor cursor = read(table, column, id);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : none;
        } finally {
            cursor.close();
        }
    }

    /** "1" until the first toggle, then the stored state; "0" means muted. */
    public String getSoundSetting() {
        return readText("settings", "sound", 1, "1");
    }

    public void updateSetting(LevelRecord record) {
        ContentValues values = new ContentValues();
        values.put("sound", record.text);
        put("settings", 1, values);
    }

    public void saveAnswer(LevelRecord record) {
        ContentValues values = new ContentValues();
        values.put("answer", record.text);
        put("answers", record.id, values);
    }

    /** The saved right answer, or "" when there is none. */
    public String getAnswer(int questionId) {
        return readText("answers", "answer", questionId, "");
    }

    /** Kept as bytes, so that the '\u0000' chars come back as they were. */
    public void saveTypedAnswer(LevelRecord record) {
        ContentValues values = new ContentValues();
        values.put("typed", record.text.getBytes(UTF_8));
        put("answers", record.id, values);
    }

    /** The hinted letters as saved, or the literal "" when there are none. */
    public String getTypedAnswer(int questionId) {
        Cursor cursor = read("answers", "typed", questionId);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return new String(cursor.getBlob(0), UTF_8);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    public void saveGroupProgress(LevelRecord record) {
        ContentValues values = new ContentValues();
        values.put("answered", record.count);
        values.put("stars", record.stars);
        put("groups", record.id, values);
    }

    public int getGroupAnsweredCount(int groupId) {
        return readInt("groups", "answered", groupId);
    }

    /** The group's stars, 0 to 3. */
    public int getGroupScore(int groupId) {
        return readInt("groups", "stars", groupId);
    }

    /** Every star earned, in all groups. */
    public int getTotalStars() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT TOTAL(stars) FROM groups", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void saveLevelTotal(LevelRecord record) {
        ContentValues values = new ContentValues();
        values.put("total", record.count);
        put("levels", record.id, values);
    }

    public int getLevelStars(int levelId) {
        return readInt("levels", "total", levelId);
    }

    /** "true" once the level was marked opened, else "false". */
    public String getLevelState(int levelId) {
        return readText("levels", "state", levelId, "false");
    }

    public void updateLevel(LevelRecord record) {
        ContentValues values = new ContentValues();
        values.put("state", record.text);
        put("levels", record.id, values);
    }

    /** The hints used in the whole game, 0 at first. */
    public int getUsedLetterCount() {
        return readInt("settings", "used_letters", 1);
    }

    public void setUsedLetterCount(LevelRecord record) {
        ContentValues values = new ContentValues();
        values.put("used_letters", record.count);
        put("settings", 1, values);
    }
}
