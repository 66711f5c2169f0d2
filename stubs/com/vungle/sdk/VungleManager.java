// Stand-in for the game's video ad manager: plays no video and reaches no ad network; it logs
// what it is asked. Its state is static, as each call comes on a fresh instance.
package com.vungle.sdk;

import android.content.Context;
import android.util.Log;

public class VungleManager {
	private static final String TAG = "VungleManager";
	private static boolean videoReady = false;

	public boolean isShowVideo() {
		return true;
	}

	public void initVideo(Context ctx, String appId) {
		Log.d(TAG, "initVideo " + appId);
		videoReady = true;
	}

	public boolean isVideoReady() {
		return videoReady;
	}

	public void showVideo(boolean isCN, int flag) {
		Log.d(TAG, "showVideo " + isCN + " " + flag);
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void destoryAdsManager() {
		Log.d(TAG, "destoryAdsManager");
		videoReady = false;
	}
}
