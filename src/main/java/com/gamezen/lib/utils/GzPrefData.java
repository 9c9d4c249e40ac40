/*
 * Wraps one private SharedPreferences file. Reads fall back to the given default. Each put builds
 * a fresh editor and commits it at once, so the value is written before the call returns.
 */
package com.gamezen.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences of one name; each put is saved at once. */
public class GzPrefData {
	private final SharedPreferences mPref;

	private GzPrefData(SharedPreferences pref) {
		mPref = pref;
	}

	/**
	 * The same name gives the same file each time. This is how the GZ_MAIN_CLASS key that
	 * AppActivity writes under its package name can be read elsewhere.
	 */
	public static GzPrefData getGzPreference(Context context, String name) {
		return new GzPrefData(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public int getInt(String key, int defValue) {
		return mPref.getInt(key, defValue);
	}

	public String getString(String key, String defValue) {
		return mPref.getString(key, defValue);
	}

	public void putLong(String key, long value) {
		mPref.edit().putLong(key, value).commit();
	}

	public void putString(String key, String value) {
		mPref.edit().putString(key, value).commit();
	}
}
