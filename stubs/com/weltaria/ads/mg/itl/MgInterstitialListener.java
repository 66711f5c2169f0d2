// Stand-in for the Mg ad SDK: the interstitial listener.
package com.weltaria.ads.mg.itl;

import android.view.View;

import com.weltaria.ads.mg.adp.MgCustomEventPlatformEnum;
import com.weltaria.ads.mg.adp.MgInterstitialCustomEventPlatformAdapter;

public interface MgInterstitialListener {
	void onInitFinish();

	void onInterstitialClickAd(String adName);

	boolean onInterstitialClickCloseButton();

	void onInterstitialCloseAd(boolean isAutoClose);

	View onInterstitialGetView();

	void onInterstitialRealClickAd(String adName);

	boolean onInterstitialStaleDated(String adName);

	void onShowInterstitialScreen(String adName);

	void onVideoReward(String adName, double reward);

	Class<? extends MgInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			MgCustomEventPlatformEnum customEventPlatformEnum);
}
