/*
 * Runs the start screen: onCreate builds the full-screen layout, requests a banner ad, records the
 * screen size, restores the sound setting from AnswerDatabase, starts the intro animations and
 * wires the four buttons. The on/off state lives in the static soundOn flag, which playSound,
 * updateSoundIcon and toggleSound share and toggleSound saves. The SoundPool lasts only while the
 * screen is visible: onStart creates and loads it and onStop releases it, so click sounds only
 * work between those two calls.
 */
package com.dream.khatem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity
{
    private int clickSoundId;
    protected static int screenWidth;
    protected static int screenHeight;
    /**
     * A value of 1 means sound is on and 0 means off; because it is static, the value outlives
     * this activity instance.
     */
    static int soundOn = 1;
    SoundPool soundPool;
    private Button soundButton ;
    private int alertSoundId;
    AnswerDatabase settings;

    /**
     * Shows a pressed overlay as the button's foreground on touch down and clears it on touch up;
     * setForeground needs API 23, so older devices get no feedback.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addPressFeedback(final Button btn) {
        if (Build.VERSION.SDK_INT >= 23) {
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Drawable pressedForeground = getResources().getDrawable(R.drawable.pressed_btn_back);
                            if (Build.VERSION.SDK_INT >= 23)
                                btn.setForeground(pressedForeground);
                            break;
                        case MotionEvent.ACTION_UP:
                            if (Build.VERSION.SDK_INT >= 23)
                            btn.setForeground(null);
                            break;
                        default:
                            return false;
                    }
                    // Returning false leaves the touch unconsumed, so the button's click listener
                    // still runs.
                    return false;
                }
            });
        }
    }


    private void openFacebook() {
        playSound(alertSoundId);
        Intent intent = new Intent(MainActivity.this, GoToPageFb.class);
        this.startActivity(intent);

    }
    private void openLevels() {
        Intent intent = new Intent(MainActivity.this, Levels.class);
        this.startActivity(intent);
    }

    private void loadSounds(){
        // At most 4 sounds can play at once on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // play uses the returned ids; loading is asynchronous, so a sound played right after
        // onStart may be silent.
        clickSoundId = soundPool.load(this, R.raw.auther_btn_clicked, 1);
        alertSoundId = soundPool.load(this, R.raw.fb_alert, 1);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as available here; having no network or no ConnectivityManager
        // gives false.
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return networkInfo != null;
    }

    private void loadSoundState() {
        // Only a stored "0" turns sound off; every other value leaves it on.
        if (settings.getSoundSetting().equalsIgnoreCase("0")) {
            soundOn = 0;
        } else {
            soundOn = 1;
        }
        updateSoundIcon();
    }

    private void updateSoundIcon() {
        if (soundOn == 0) {
            soundButton.setBackgroundResource(R.drawable.sound_of);
        } else {
            soundButton.setBackgroundResource(R.drawable.sound_on);
        }
    }

    private void toggleSound() {
        // Toggle the current state
        if (soundOn == 1) {
            soundOn = 0;
        } else {
            soundOn = 1;
        }
        updateSoundIcon();
        // The new flag goes to the database as the first argument of a LevelRecord, with an empty
        // string as the second.
        LevelRecord record = new LevelRecord(soundOn,"");
        settings.updateSetting(record);
    }

    protected void playSound(int soundId) {
        if (soundOn == 1) {
            // Plays at full volume on both channels, with priority 0, no loop and normal rate 1;
            // it needs the pool that onStart creates.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    public void rateApp() {
        // Without a network, only a toast is shown and the store page is not opened.
        if (isNetworkAvailable()) {
            Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dream.khatem"));
            startActivity(rateApp);
        } else {
            Toast.makeText(this, "تحقق من إتصالك بالأنترنت !", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdView adView = findViewById(R.id.mainAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The pixel size of the default display is kept in static fields, so it can be read
        // without this instance.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The database is opened before loadSoundState below, which reads the sound setting from
        // it.
        settings = new AnswerDatabase(this, null, null, 1);

        final FrameLayout image = findViewById(R.id.frm_of_start_image);
        final Button buttonPlay = findViewById(R.id.play);
        final Button buttonHelp = findViewById(R.id.help);
        final Button buttonRate = findViewById(R.id.rate);
        soundButton = findViewById(R.id.soundBtn);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/my_font.ttf");
        buttonPlay.setTypeface(custom_font);
        buttonHelp.setTypeface(custom_font);

        Animation rotate = AnimationUtils.loadAnimation(this,R.anim.rotate);
        Animation shake_1 = AnimationUtils.loadAnimation(this,R.anim.shake_1);
        Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);

        // Intro sequence: the image rotates, then the play button runs shake_1, then the rate
        // button runs shake, and each starts only when the previous one ends.
        image.startAnimation(rotate);
        rotate.setAnimationListener(new ChainedAnimationListener(this,buttonPlay,shake_1,buttonRate,shake));

        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(clickSoundId);
                openLevels();
            }
        });

        buttonHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebook();
            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is toggled first, so the click sound plays only when sound has just
                // been turned on.
                toggleSound();
                playSound(clickSoundId);
            }
        });

        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
                playSound(clickSoundId);
            }
        });

        // This must run after soundButton is found, because updateSoundIcon sets that button's
        // background.
        loadSoundState();
        addPressFeedback(buttonPlay);
        addPressFeedback(buttonHelp);
        addPressFeedback(soundButton);
        addPressFeedback(buttonRate);

            // The startup jingle uses a one-off MediaPlayer because the pool is not loaded until
            // onStart; the player releases itself when playback completes.
            if (soundOn == 1) {
                MediaPlayer mp = MediaPlayer.create(this, R.raw.start_app);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadSounds();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The field is cleared after release; onStart builds a fresh pool and reloads both sounds.
        soundPool.release();
        soundPool=null;
    }
}
