// Stand-in for the Cocos2d-x engine's activity: no engine runs, it only keeps the running instance.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Cocos2d-x activity's onCreate also loads the native libraries and builds its render
		// view; this one only records the instance for getContext.
		super.onCreate(savedInstanceState);
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
