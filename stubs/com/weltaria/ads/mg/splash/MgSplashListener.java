// Stand-in for the Mg ad SDK: the splash listener.
package com.weltaria.ads.mg.splash;

import com.weltaria.ads.mg.adp.MgCustomEventPlatformEnum;
import com.weltaria.ads.mg.adp.MgSplashCustomEventPlatformAdapter;

public interface MgSplashListener {
	void onSplashClose();

	void onSplashSucceed();

	void onSplashClickAd(String adName);

	void onSplashRealClickAd(String adName);

	void onSplashError(String errorType);

	Class<? extends MgSplashCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			MgCustomEventPlatformEnum customEventPlatformEnum);
}
