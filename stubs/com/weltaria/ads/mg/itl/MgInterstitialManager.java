// Stand-in for the Mg ad SDK's interstitial manager: shows nothing and reaches no ad network;
// a show or cancel only calls the listener that is set.
package com.weltaria.ads.mg.itl;

import android.app.Activity;

public class MgInterstitialManager {
	private static MgInterstitialManager instance;
	private static String appKey;
	private Interstitial defaultInterstitial;

	public static void setDefaultInitManualRefresh(boolean manualRefresh) {
	}

	public static void setDefaultInitAppKey(String key) {
		appKey = key;
	}

	public static void setInitActivity(Activity activity) {
	}

	public static MgInterstitialManager shareInstance() {
		if (instance == null) {
			instance = new MgInterstitialManager();
		}
		return instance;
	}

	public void initDefaultInterstitial() {
		defaultInterstitial = new Interstitial();
	}

	public boolean containDefaultInterstitia() {
		return defaultInterstitial != null;
	}

	public Interstitial defaultInterstitial() {
		return defaultInterstitial;
	}

	public static class Interstitial {
		private MgInterstitialListener listener;

		public void setMgInterstitialListener(MgInterstitialListener listener) {
			this.listener = listener;
		}

		public void interstitialShow(boolean isWait) {
			if (listener != null) {
				listener.onShowInterstitialScreen(appKey);
			}
		}

		public void interstitialCancel() {
			if (listener != null) {
				listener.onInterstitialCloseAd(false);
			}
		}
	}
}
