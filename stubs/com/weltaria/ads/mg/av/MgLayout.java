// Stand-in for the Mg ad SDK's banner view: a blank layout that reaches no ad network.
package com.weltaria.ads.mg.av;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.controller.listener.MgListener;

public class MgLayout extends RelativeLayout {
	private static final String TAG = "MgLayout";

	public MgLayout(Activity activity, String appKey, int type, boolean manualRefresh) {
		super(activity);
	}

	public void setMgListener(MgListener listener) {
		listener.onInitFinish();
	}

	public static void clear() {
		Log.d(TAG, "clear");
	}

	public void clearThread() {
		Log.d(TAG, "clearThread");
	}
}
