/*
 * Sets up ads and shows a splash when the ShowSplashAd switch is on. It then polls every 100 ms on
 * the main thread until bIsInitReady is 1, and at that point starts GameAct and finishes itself.
 */
package com.weltaria.common.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.weltaria.ad.AdsContantReader;
import com.weltaria.ad.AdsManagerTemplate;

/**
 * Launcher activity: starts the ads and the splash, then opens the game once init is ready.
 */
public class WelcomeAct extends Activity {
	/* 1 once the splash is closed or failed */
	public int bIsInitReady = 0;
	/**
	 * Created along with the activity on the main thread, so it posts to the main looper, where
	 * checkReady runs.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdsManagerTemplate.getInstance().initAds(this);
		if (AdsContantReader.getAdsContantValueBool("ShowSplashAd", false)) {
			AdsManagerTemplate.getInstance().initSplash(this);
		} else {
			// With no splash the game starts on the first run of checkReady, one main-loop turn
			// after onCreate returns.
			bIsInitReady = 1;
		}
		handler.post(checkReady);
	}

	/**
	 * Field initializers run before onCreate, so checkReady is already set when it is posted, even
	 * though it is declared below.
	 */
	private Runnable checkReady = new Runnable() {
		@Override
		public void run() {
			if (bIsInitReady == 1) {
				startActivity(new Intent(WelcomeAct.this, GameAct.class));
				finish();
			} else {
				// Any value other than 1 keeps the loop going by re-posting the same runnable.
				handler.postDelayed(this, 100);
			}
		}
	};
}
