/*
 * Shows a small prompt asking whether to open a social page, with a yes and a no button. Yes plays
 * the click sound, opens the page and closes the prompt; no only closes it. The click SoundPool
 * exists only between onStart and onStop.
 */
package com.dream.khatem;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GoToPageFb extends AppCompatActivity {

	private SoundPool soundPool;
	private int soundId;
	private int screenWidth, screenHeight;

	/**
	 * Plays only when MainActivity.soundOn is 1, and soundPool is set only between onStart and
	 * onStop.
	 */
	private void playClickSound(int soundId) {

		if (MainActivity.soundOn == 1) {
			soundPool.play(soundId, 1, 1, 0, 0, 1);
		}
	}

	private void loadSound() {
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(this, R.raw.auther_btn_clicked, 1);
	}

	// opens the page in the facebook app if it is installed, otherwise in the browser
	public void goToMyPage(View view) {
		// getPackageInfo throws when the app package is not installed, which sends control to the
		// catch and the web address. Because the catch takes any Exception, a failure to start the
		// app intent also falls back to the browser.
		try {
			PackageManager packManager = this.getPackageManager();
			packManager.getPackageInfo(
					"com.facebook.katana", 0);
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("fb://page/100000000000001"));
			startActivity(intent);
		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/examplepage/"));
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.go_page_fb);
		TextView go_pfb_tv = findViewById(R.id.go_pfb_tv);
		Button okGoBtn = findViewById(R.id.okGoBtn);
		Button notGoBtn = findViewById(R.id.notGoBtn);

		LinearLayout parLi = findViewById(R.id.goFbParLi);
		screenWidth = MainActivity.screenWidth;
		screenHeight = MainActivity.screenHeight;
		// The box measures width / 1.4 by height / 3.5, e.g. 771 by 548 pixels on a 1080 by 1920
		// screen. Both values come from MainActivity's static fields.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int) (screenWidth / 1.4f), (int) (screenHeight / 3.5f));
		parLi.setLayoutParams(params);

		Typeface myCustomType = Typeface.createFromAsset(getAssets(),
				"fonts/my_font.ttf");
		go_pfb_tv.setTypeface(myCustomType);
		okGoBtn.setTypeface(myCustomType);
		notGoBtn.setTypeface(myCustomType);

		TextViewCompat.setAutoSizeTextTypeWithDefaults(go_pfb_tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		TextViewCompat.setAutoSizeTextTypeWithDefaults(okGoBtn, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		TextViewCompat.setAutoSizeTextTypeWithDefaults(notGoBtn, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

		okGoBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				playClickSound(soundId);
				goToMyPage(clickedView);
				// The prompt finishes right after launching the page, so it is gone when the user
				// comes back.
				finish();
			}
		});

		notGoBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Declining closes the prompt without a click sound.
				finish();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadSound();
	}

	@Override
	protected void onStop() {
		super.onStop();
		soundPool.release();
		soundPool = null;
	}
}
