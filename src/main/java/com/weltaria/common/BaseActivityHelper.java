/*
 * Reads a named setting from the app's shared preferences as text, with an empty default.
 */
package com.weltaria.common;

/**
 * Online parameters. No online-configuration service is reachable, so a parameter is read from
 * the app's shared preferences under its own name; a missing one gives "".
 */
public class BaseActivityHelper {

	public static String getOnlineConfigParams(String name) {
		// String.valueOf turns any stored type into text, so a stored 3 gives "3". This needs
		// UserApp.onCreate to have run, since curApp is null before it.
		return String.valueOf(UserApp.curApp().getSharePrefParamValue(name, ""));
	}
}
