// Stand-in for the Mg ad SDK's splash: puts a blank view in the container and, a second later,
// takes it away and reports the splash closed. It reaches no ad network.
package com.weltaria.ads.mg.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.weltaria.ads.mg.util.MgSplashMode;

public class MgSplash {
	private final Activity activity;
	private final ViewGroup container;

	public MgSplash(Activity activity, String appKey, ViewGroup container, int width, int height,
			MgSplashMode mode) {
		this.activity = activity;
		this.container = container;
	}

	public void setMgSplashListener(final MgSplashListener listener) {
		final View splash = new View(activity);
		container.addView(splash);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				container.removeView(splash);
				listener.onSplashClose();
			}
		}, 1000);
	}
}
