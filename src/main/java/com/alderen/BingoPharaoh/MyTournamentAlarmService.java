/*
 * Posts a tournament notification each time the service is started, then stops the service about
 * five seconds later. onStartCommand loads preferences and starts a worker thread. That thread
 * calls showContent, which picks the stored message for the device language and passes it to
 * notificationShow. The service cannot be bound, since onBind returns null; mBinder serves only as
 * the lock for the timed wait. notificationShow builds the notification with Notification.Builder
 * on Honeycomb and later, or with the legacy constructor before that. After posting, it records
 * the time in preferences.
 */
package com.alderen.BingoPharaoh;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.gamezen.lib.utils.GzAppData;
import com.gamezen.lib.utils.GzPrefData;
import com.gamezen.lib.utils.PushPopup;
import com.gamezen.lib.utils.PushWakeLock;

import java.util.Locale;

@SuppressWarnings("unused")
public class MyTournamentAlarmService extends Service {
	static final int RQS_STOP_SERVICE = 1;
	static final String ACTION = "NotifyServiceAction";
	static final String STOP_SERVICE = "";

	private Notification myNotification;
	private GzPrefData _pref;
	private NotificationManager notificationManager;
	private String packageName;
	private int mType = 0;
	/**
	 * The manager replaces a notification that has the same id, so a new tournament notification
	 * replaces the previous one instead of adding another.
	 */
	final int NOTI_ID = 0x07; //알람ID

	@Override
	public void onCreate() {
	}

	Thread thread = null;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		packageName = this.getBaseContext().getPackageName();
		_pref = GzPrefData.getGzPreference(this, packageName);
		mType = _pref.getInt("check_alarm", 0);

		// onStartCommand runs on the main thread, so the notification and the five-second wait run
		// on a separate thread.
		thread = new Thread(new Runnable() {
			public void run() {
				showContent();

				// The deadline is fixed once; the loop waits again after an early wakeup or
				// interrupt. For example, if woken after 2 s, it waits the remaining 3 s before
				// stopping.
				long endTime = System.currentTimeMillis() + 5 * 1000;

				while (System.currentTimeMillis() < endTime) {
					// Object.wait requires holding the object's monitor; without this block it
					// throws IllegalMonitorStateException.
					synchronized (mBinder) {
						try {
							mBinder.wait(endTime - System.currentTimeMillis());
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				stopSelf();
			}
		});
		thread.start();
		// With START_STICKY, the system recreates the service after it is killed, and
		// onStartCommand runs again, posting the notification anew.
		return Service.START_STICKY;
	}

	private void showContent() {
		// A "ko" language selects the Korean message and any other language selects the English
		// one. A missing key yields an empty message.
		Locale systemLocale = getResources().getConfiguration().locale;
		String strLanguage = systemLocale.getLanguage();

		String noti_str_ko = _pref.getString("noti_tournament_msg_ko", "");
		String noti_str_en = _pref.getString("noti_tournament_msg_en", "");
		String noti_str = "";
		if(strLanguage.equals("ko")) {
			noti_str = noti_str_ko;
		} else {
			noti_str = noti_str_en;
		}
		
		notificationShow(noti_str);
	}
	
	/**
	 * onTransact only delegates to Binder. The object's use in this class is as the monitor for
	 * the timed wait.
	 */
	private final IBinder mBinder = new Binder() {
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			return super.onTransact(code, data, reply, flags);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}


	private void notificationShow(String content)
	{
		notificationManager = (NotificationManager) getSystemService(	Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();     
		// Resource ids are resolved by name at runtime; the icon name comes from preferences,
		// defaulting to "icon".
		int tickerID = GzAppData.getGzBasicData(this).getResId("app_name", "string");
		int imgID = GzAppData.getGzBasicData(this).getResId(_pref.getString("GZ_ICON_NAME", "icon"), "drawable");
		Context context = getApplicationContext();
		CharSequence contentTitle = getString(tickerID);

		Intent myIntent = new Intent();
		// Tapping the notification opens the activity whose class name is stored under
		// GZ_MAIN_CLASS.
		myIntent.setComponent(new ComponentName(GzAppData.getGzBasicData(this).getPackageName(), _pref.getString("GZ_MAIN_CLASS", null)));
		// FLAG_CANCEL_CURRENT discards any earlier pending intent with request code 0, so the
		// current component is used.
		PendingIntent contentIntent = PendingIntent.getActivity(getBaseContext(), 0, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		// Notification.Builder exists only from API 11, so older devices take the legacy path.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			myNotification = onSetLargeIcon(context, imgID, contentTitle.toString(), content, contentIntent);
		}else{
			myNotification = new Notification(imgID, getString(tickerID), when);
			myNotification.defaults |= Notification.DEFAULT_SOUND;
			myNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			// Pattern: start at once, vibrate 200 ms, pause 200 ms, vibrate 200 ms.
			myNotification.vibrate = new long[] {0 , 200, 200, 200 };
			myNotification.setLatestEventInfo(context, contentTitle, content,contentIntent);
		}
		// A notification that could not be built is not posted or recorded.
		if (myNotification == null) return;
		notificationManager.notify(NOTI_ID, myNotification);

		// The post time is written only after a notification was actually shown.
		_pref.putLong("isOnDestoryTime_tournament", System.currentTimeMillis());
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressWarnings("deprecation")
	private Notification onSetLargeIcon(Context context, int imgID, String contentTitle, String contentText, PendingIntent contentIntent){
		Notification.Builder notificationBuilder = null;
		Notification notification = null;
		try {
			notificationBuilder = new Notification.Builder(context);
			notificationBuilder.setTicker(contentTitle);
			notificationBuilder.setWhen(System.currentTimeMillis());
			notificationBuilder.setAutoCancel(true);
			notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
			notificationBuilder.setSmallIcon(imgID);
			//=============== LargeIcon
			Drawable drawable = context.getResources().getDrawable(imgID);
			// Only a bitmap icon also serves as the large icon; any other drawable leaves it unset.
			// Any failure is caught below, and the method then returns null.
			if (drawable instanceof BitmapDrawable) {
				Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
				notificationBuilder.setLargeIcon(bmp);
			}
			notificationBuilder.setContentTitle(contentTitle);
			notificationBuilder.setContentText(contentText);
			notificationBuilder.setContentIntent(contentIntent);
			long[] vibratePattern = {0, 200, 200, 200 };
			notificationBuilder.setVibrate(vibratePattern);
			// getNotification is the builder method available from API 11; it returns the
			// assembled notification.
			notification = notificationBuilder.getNotification();
		}catch (Exception e) {
			e.printStackTrace();
		}

		return notification;
	}
	
	/**
	 * ===========================================================1
	 * 홈버튼 눌렀을 때에 잠금 화면이 있는 경우 푸시 팝업창을 이용해서 바로 실행
	 * 푸시 팝업창 클래스는 manifest 엡 정보에 다음과 같이 정의해야 한다. (임의로 고정함)
	 * <activity android:name="com.gamezen.lib.utils.PushPopup" android:theme="@android:style/Theme.Dialog"/>
	 * ===========================================================1
	*/
    public void wakeScreen(){
		// Delegates to PushWakeLock to turn the screen on.
		PushWakeLock.acquireWakeLock(getApplicationContext());
    }
    public void showDialog(boolean screenFlag, String sndMsg){
		// The popup gets the screen flag, message and package name as extras. FLAG_ONE_SHOT lets
		// this pending intent be sent only once.
		PendingIntent popupIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(this, PushPopup.class)
			.putExtra("screenFlag", screenFlag)
			.putExtra("sndMsg", sndMsg)
			.putExtra("packageName", packageName)
			, PendingIntent.FLAG_ONE_SHOT);
		try {
			popupIntent.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
    }


}
