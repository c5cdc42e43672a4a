/*
 * Every read and write goes to the private "config" preferences file, fetched from the context on
 * each call. Writes use apply, so they return at once and reach disk later, while reads in the
 * same process already see the new value.
 */
package com.lanrotor.lansatra.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app in one preferences file. Reads without a default give false
 * or null for an absent key.
 */
public class SharedPreferencesUtils {

	/**
	 * Renaming this moves all settings to a new file, and values saved under the old name are no
	 * longer read.
	 */
	private static final String SP_NAME = "config";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return sp(context).getBoolean(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		sp(context).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String defValue) {
		return sp(context).getString(key, defValue);
	}
}
