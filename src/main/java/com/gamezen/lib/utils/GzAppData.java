package com.gamezen.lib.utils;

import android.content.Context;

/** The app's basic data: its package and its resources looked up by name. */
public class GzAppData {
	private final Context mContext;

	private GzAppData(Context context) {
		mContext = context;
	}

	public static GzAppData getGzBasicData(Context context) {
		return new GzAppData(context.getApplicationContext());
	}

	public int getResId(String name, String type) {
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	public String getPackageName() {
		return mContext.getPackageName();
	}
}
