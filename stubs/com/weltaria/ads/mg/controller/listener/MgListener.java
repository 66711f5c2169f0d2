// Stand-in for the Mg ad SDK: the banner listener.
package com.weltaria.ads.mg.controller.listener;

import android.view.ViewGroup;

import com.weltaria.ads.mg.adp.MgBannerCustomEventPlatformAdapter;
import com.weltaria.ads.mg.adp.MgCustomEventPlatformEnum;

public interface MgListener {
	boolean onCloseAd();

	void onClickAd(String adName);

	void onCloseMogoDialog();

	void onFailedReceiveAd();

	void onInitFinish();

	void onRealClickAd();

	void onReceiveAd(ViewGroup layout, String adName);

	void onRequestAd(String adName);

	Class<? extends MgBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			MgCustomEventPlatformEnum customEventPlatformEnum);
}
