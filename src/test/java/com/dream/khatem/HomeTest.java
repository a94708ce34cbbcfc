/*
 * Tests the home screen reached from the launcher intent: its full-screen window, ad area and
 * intro sound, the chained intro animation, the mute button and its stored setting, the rate
 * button and the help dialog. Network state, installed packages and media playback are faked
 * through Robolectric shadows, and each test checks what the screen started, played or toasted.
 */
package com.dream.khatem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The home screen: its intro, mute switch, rate and help. */
public class HomeTest extends AppTest {

    @Test
    public void homeOpensFullScreenWithIntroBannerAndSound() throws Exception {
        ActivityController<? extends Activity> controller = launcher();
        Activity home = controller.get();
        // The rotation is attached at create but must not run until the screen is started and
        // shown.
        Animation rotate = home.findViewById(R.id.frm_of_start_image).getAnimation();
        assertFalse(rotate.hasStarted());
        controller.start().resume().visible();
        idle(0);
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(home.findViewById(R.id.mainAdView).getBackground() instanceof ColorDrawable);
        // One MediaPlayer, for the intro sound.
        assertEquals(1, mediaPlayers);
        // The intro has run to its end: the image turned, then play shook, then rate.
        ChainedAnimationListener chain = field(rotate, "mListener");
        // The listener on the rotation holds the chain: play shakes first, then rate.
        assertSame(home.findViewById(R.id.play), chain.firstView);
        assertSame(home.findViewById(R.id.rate), chain.secondView);
        assertTrue(rotate.hasEnded() && chain.firstAnimation.hasEnded() && chain.secondAnimation.hasEnded());
        // Play's animation starts no sooner than the rotation ends: a rotation started at t with
        // duration d lets it start at t + d at the earliest.
        assertTrue(chain.firstAnimation.getStartTime() >= rotate.getStartTime() + rotate.getDuration());
        assertTrue(chain.secondAnimation.getStartTime() > chain.firstAnimation.getStartTime());
    }

    @Test
    public void muteIsSavedReadBackAndSilencesSounds() throws Exception {
        MainActivity home = launch();
        Button sound = home.findViewById(R.id.soundBtn);
        assertEquals(R.drawable.sound_on, drawableId(sound));
        // Muting switches the icon, and the play click that follows plays no click sound.
        sound.performClick();
        assertEquals(R.drawable.sound_of, drawableId(sound));
        home.findViewById(R.id.play).performClick();
        ShadowSoundPool pool = shadowOf(home.soundPool);
        assertFalse(pool.wasResourcePlayed(R.raw.auther_btn_clicked));

        // Reset so the relaunch counts only its own players; a muted relaunch must read the
        // setting back and play none.
        mediaPlayers = 0;
        MainActivity relaunched = launch();
        assertEquals(R.drawable.sound_of, drawableId(relaunched.findViewById(R.id.soundBtn)));
        assertEquals(0, mediaPlayers);
        // Levels comes from the play click made earlier on the first home screen, still queued;
        // its level button stays silent too.
        Levels levels = follow(home, Levels.class);
        levels.findViewById(R.id.level_1).performClick();
        assertFalse(shadowOf((android.media.SoundPool) field(levels, "soundPool"))
                .wasResourcePlayed(R.raw.auther_btn_clicked));

        // Unmuting stores "1" and plays the click sound again.
        relaunched.findViewById(R.id.soundBtn).performClick();
        assertEquals("1", db().getSoundSetting());
        assertTrue(shadowOf(relaunched.soundPool).wasResourcePlayed(R.raw.auther_btn_clicked));
    }

    @Test
    public void rateOpensStoreOnlineAndToastsOffline() throws Exception {
        MainActivity home = launch();
        // Online, rate starts a view intent whose data carries the app's package id.
        home.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.dream.khatem"));

        // Offline, nothing is started and a connection toast is shown.
        offline();
        home.findViewById(R.id.rate).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("تحقق من إتصالك بالأنترنت !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpOpensThePageInTheAppOrTheWebOrCloses() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.help).performClick();
        GoToPageFb dialog = follow(home, GoToPageFb.class);
        // Without the com.facebook.katana package, OK opens an https page and closes the dialog.
        dialog.findViewById(R.id.okGoBtn).performClick();
        assertTrue(shadowOf(dialog).getNextStartedActivity().getDataString().startsWith("https://"));
        assertTrue(dialog.isFinishing());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app().getPackageManager()).installPackage(facebook);
        home.findViewById(R.id.help).performClick();
        dialog = follow(home, GoToPageFb.class);
        dialog.findViewById(R.id.okGoBtn).performClick();
        assertTrue(shadowOf(dialog).getNextStartedActivity().getDataString().startsWith("fb://page/"));

        home.findViewById(R.id.help).performClick();
        dialog = follow(home, GoToPageFb.class);
        // No closes the dialog without starting anything.
        dialog.findViewById(R.id.notGoBtn).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }
}
