/*
 * Keeps the running Application in a static field so helpers elsewhere can reach it. It reads and
 * writes settings in the preference file named after the package, and reads the version type from
 * the application's manifest meta-data.
 */
package com.weltaria.common;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The app's Application: its shared preferences, its debug log and its version type.
 */
public class UserApp extends Application {
	private static final String TAG = "UserApp";
	/* 版本类型, meta-data of the application in AndroidManifest.xml */
	private static final String APP_VER_TYPE = "APP_VER_TYPE";
	/**
	 * Set in onCreate and null until the Application is created, so curApp and getAppVerType must
	 * not run earlier.
	 */
	private static UserApp app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
	}

	public static UserApp curApp() {
		return app;
	}

	public Object getSharePrefParamValue(String key, Object def) {
		// getAll returns values of whatever type was stored, so a caller may get a Long or
		// Boolean, not only a String; an absent key gives def.
		Object value = getSharedPreferences(getPackageName(), MODE_PRIVATE).getAll().get(key);
		return value == null ? def : value;
	}

	public void setSharePrefParamValue(String key, String value) {
		// commit writes synchronously, so a read made right after sees the new value.
		getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void LogD(String msg) {
		LogD(TAG, msg);
	}

	public static void LogD(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static String getAppVerType() {
		try {
			return app.getPackageManager().getApplicationInfo(app.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(APP_VER_TYPE, "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
