/*
 * Robolectric tests of the tournament alarm service. Each test starts AppActivity first, so the
 * preferences hold GZ_MAIN_CLASS. Most tests run the service on its worker thread until it stops
 * itself, then check the notification it posts under id 7: its title, its text chosen by device
 * language, its icon, its content intent and a saved time. Other tests cover the screen wake lock
 * and the PushPopup the service launches.
 */
package com.alderen.BingoPharaoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.gamezen.lib.utils.PushPopup;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MyTournamentAlarmServiceTest {
	private Application app;
	private SharedPreferences pref;

	@Before
	public void startApp() {
		app = RuntimeEnvironment.getApplication();
		pref = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
		// Creating AppActivity stores the class name that the notification's content intent must
		// open.
		Robolectric.buildActivity(AppActivity.class).setup();
		// The started-activity queue is cleared so a test sees only the activities the service
		// starts.
		shadowOf(app).clearNextStartedActivities();
	}

	/** Starts the service as Android does and waits for it to stop itself. */
	private MyTournamentAlarmService runService() throws InterruptedException {
		ServiceController<MyTournamentAlarmService> controller = Robolectric.buildService(MyTournamentAlarmService.class);
		// Passes no flags and start id 1, as on a first start by the system.
		MyTournamentAlarmService service = controller.create().startCommand(0, 1).get();
		// Joining the worker thread makes its notification and preference writes visible before
		// the asserts run.
		service.thread.join();
		assertTrue(shadowOf(service).isStoppedBySelf());
		return service;
	}

	private Notification posted() {
		// Id 7 is the id under which the service posts, so each run replaces the previous
		// notification.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
	}

	@Test
	public void postsTournamentNotificationInTheDeviceLanguage() throws InterruptedException {
		// The default locale is English, so the first run must pick the _en text. Switching
		// qualifiers to ko-rKR makes the second run pick the _ko text.
		pref.edit().putString("noti_tournament_msg_ko", "토너먼트").putString("noti_tournament_msg_en", "Tournament").commit();

		runService();
		Notification notification = posted();
		assertEquals("Bingo Pharaoh", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Tournament", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(app.getResources().getIdentifier("icon", "drawable", app.getPackageName()),
				notification.getSmallIcon().getResId());
		assertEquals(AppActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// A run must leave a positive time under this key.
		assertTrue(pref.getLong("isOnDestoryTime_tournament", 0) > 0);

		RuntimeEnvironment.setQualifiers("ko-rKR");
		runService();
		assertEquals("토너먼트", posted().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void unsetMessageGivesAnEmptyBody() throws InterruptedException {
		runService();
		// With no message key stored, the body is an empty string, not null.
		assertEquals("", posted().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void nonBitmapIconStillPostsTheNotification() throws InterruptedException {
		// GZ_ICON_NAME is resolved as a resource name, so a framework drawable given here must
		// still become the small icon.
		pref.edit().putString("GZ_ICON_NAME", "android:drawable/btn_default").commit();
		runService();
		assertEquals(android.R.drawable.btn_default, posted().getSmallIcon().getResId());
	}

	@Test
	public void wakeScreenHoldsAScreenWakeLock() {
		// wakeScreen is called on a service that was created but never started.
		Robolectric.buildService(MyTournamentAlarmService.class).create().get().wakeScreen();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void pushPopupShowsTheMessageAndOpensTheApp() throws InterruptedException {
		// showDialog(true, ...) must start PushPopup. The popup is then built from that same
		// intent, so its extras drive the checks below.
		runService().showDialog(true, "Your tournament starts");
		Intent popupIntent = shadowOf(app).getNextStartedActivity();
		assertEquals(PushPopup.class.getName(), popupIntent.getComponent().getClassName());

		Activity popup = Robolectric.buildActivity(PushPopup.class, popupIntent).setup().get();
		assertTrue((popup.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		// The first child of the content frame is the LinearLayout built in onCreate, whose
		// children are the message and then the button.
		ViewGroup layout = (ViewGroup) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Your tournament starts", ((TextView) layout.getChildAt(0)).getText().toString());

		layout.getChildAt(1).performClick();
		// The button starts the launch intent for the app's package, which here resolves to
		// AppActivity.
		assertEquals(AppActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
		assertTrue(popup.isFinishing());
	}
}
