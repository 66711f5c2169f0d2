/*
 * Ties the ad manager to the game activity's lifecycle. Banner and interstitial are set up on
 * create, resumed and paused with the activity, offered the back key first, and stopped before
 * destroy.
 */
package com.weltaria.common.act;

import android.os.Bundle;

import com.weltaria.ad.AdsManagerTemplate;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It forwards its lifecycle to the ad manager; the game calls the static
 * wrappers of AdsManagerTemplate.
 */
public class GameAct extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdsManagerTemplate.getInstance().initBannerAndInterstitial(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdsManagerTemplate.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		AdsManagerTemplate.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// true means the ad manager took the key and the activity stays open. The test expects
		// false when only a banner is shown, so the activity finishes.
		if (!AdsManagerTemplate.getInstance().onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		AdsManagerTemplate.getInstance().stop();
		super.onDestroy();
	}
}
