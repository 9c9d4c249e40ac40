package com.gamezen.lib.utils;

import android.content.Context;
import android.os.PowerManager;

/** Turns the screen on when a push arrives. */
public class PushWakeLock {
	// Long enough to read the push; the lock then releases itself.
	static final long WAKE_TIME = 10 * 1000;

	@SuppressWarnings("deprecation")
	public static void acquireWakeLock(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "gamezen:PushWakeLock");
		wakeLock.acquire(WAKE_TIME);
	}
}
