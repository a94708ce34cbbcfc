/*
 * Base for the screen tests: each runs under Robolectric, starts the app from the manifest's
 * launcher intent and reaches deeper screens only by clicking, then building the activity that
 * screen asked for. The navigation helpers chain these steps: launch, play, the level, the group,
 * the question. Other helpers read private fields by reflection, the resource behind a view's
 * background and every text on a screen, drive the main looper, cut the network and open the
 * shared AnswerDatabase. MediaPlayer creations are counted through the media info hook.
 */
package com.dream.khatem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does, from the manifest's launcher intent, and follows its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** MediaPlayers created since the test began: one per sound played through MediaPlayer. */
    protected int mediaPlayers;

    @Before
    public void registerMedia() {
        // The provider is asked once for each data source a MediaPlayer is given; a 150 ms clip
        // with no preparation delay lets playback go on, and the counter records each one.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            mediaPlayers++;
            return new ShadowMediaPlayer.MediaInfo(150, 0);
        });
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher activity, created but not yet started. */
    protected static ActivityController<? extends Activity> launcher() throws Exception {
        // The activity is resolved from the package manager, so the tests follow whatever the
        // manifest declares as launcher.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).create();
    }

    protected static MainActivity launch() throws Exception {
        Activity activity = launcher().start().resume().visible().get();
        // Zero-length idling runs the tasks already posted on the main looper, such as work queued
        // while the screen was shown.
        idle(0);
        return (MainActivity) activity;
    }

    /** Starts the activity that `from` asked for, checking that it is of the given class. */
    protected static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        // Taking the intent removes it from the queue, so a second call sees the next started
        // activity or null; with no intent at all this throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup runs the whole create, start, resume and visible sequence.
        return Robolectric.buildActivity(cls, next).setup();
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(from, cls).get();
    }

    /** From the app's start, by its play button. */
    protected static Levels levels() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.play).performClick();
        return follow(home, Levels.class);
    }

    /** From the app's start: play, then the level by its button. */
    protected static Groups groups(int level) throws Exception {
        Levels levels = levels();
        // Level buttons are found by resource name, so level 3 looks up the id named level_3.
        levels.findViewById(levels.getResources().getIdentifier("level_" + level, "id", levels.getPackageName())).performClick();
        return follow(levels, Groups.class);
    }

    /** From the app's start: play, then the level, the group and the question by their buttons. */
    protected static ActivityController<Questions> openQuestion(int level, int group, int question) throws Exception {
        Groups groups = groups(level);
        button(groups, group).performClick();
        GoQuestions list = follow(groups, GoQuestions.class);
        button(list, question).performClick();
        return start(list, Questions.class);
    }

    /** Button n (from 1) of the ones that Groups or GoQuestions makes. */
    protected static Button button(Activity activity, int n) throws Exception {
        // Groups and GoQuestions both keep their buttons in a field named groupButtons; n = 1
        // reads index 0.
        return ((Button[]) field(activity, "groupButtons"))[n - 1];
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screens read as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static AnswerDatabase db() {
        // A new helper on each call; the null name is ignored, so every helper opens the same
        // database file the app uses.
        return new AnswerDatabase(app(), null, null, 1);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        Class<?> cls = owner.getClass();
        // Walks up the superclasses until one declares the field; a name no class declares reaches
        // null above Object and throws a NullPointerException.
        while (!hasField(cls, name)) {
            cls = cls.getSuperclass();
        }
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static boolean hasField(Class<?> cls, String name) {
        for (Field f : cls.getDeclaredFields()) {
            if (f.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    protected static int drawableId(View view) {
        // Backgrounds are compared by the resource id they were created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected static void texts(View view, List<String> out) {
        // Depth-first, so texts come in view order; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }
}
