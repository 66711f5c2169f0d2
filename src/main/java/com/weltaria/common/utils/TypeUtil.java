/*
 * Turns a stored object into text, a long or an int, trimming spaces before parsing and returning
 * the default on any parse failure.
 */
package com.weltaria.common.utils;

/**
 * Conversions of stored values. A null, empty or non-numeric value gives the default.
 */
public class TypeUtil {

	public static String ObjectToString(Object obj) {
		// null becomes empty text, which fails to parse, so the number methods return def.
		return obj == null ? "" : obj.toString();
	}

	public static long ObjectToLongDef(Object obj, long def) {
		try {
			return Long.parseLong(ObjectToString(obj).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static int ObjectToIntDef(Object obj, int def) {
		try {
			// " 42 " gives 42; a value beyond int range such as "3000000000" throws
			// NumberFormatException and gives def.
			return Integer.parseInt(ObjectToString(obj).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
