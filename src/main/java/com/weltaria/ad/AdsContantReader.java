/*
 * Looks up a public field of AdsConstant by reflection and returns its value, or the caller's
 * default when the name is absent or the value is of the wrong kind.
 */
package com.weltaria.ad;

/**
 * Reads AdsConstant's public static fields by name; a missing field gives the default.
 */
public class AdsContantReader {

	public static boolean getAdsContantValueBool(String name, boolean def) {
		Object value = getAdsContantValue(name);
		// Only a Boolean value counts, so a String field holding "true" still gives def.
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public static String getAdsContantValueString(String name, String def) {
		Object value = getAdsContantValue(name);
		return value == null ? def : value.toString();
	}

	private static Object getAdsContantValue(String name) {
		try {
			// getField sees only public fields, and get(null) reads only a static one; an instance
			// field or an unknown name ends in the catch as null.
			return AdsConstant.class.getField(name).get(null);
		} catch (Exception e) {
			return null;
		}
	}
}
