/*
 * Runs CCNotifitionService the way SmallApple feeds it. Each test launches SmallApple through
 * SmallAppleTest.launch, queues messages with pushMessage, and hands the resulting service intents
 * to a Robolectric-built service. The hour read in setUp lets a message be made due now or in the
 * previous hour. The tests cover showing a due message once, holding only one message per id,
 * re-arming a message whose hour has passed, and restarting on a time tick only when the service
 * is not listed as running.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welnenia.apple.SmallApple;
import com.welnenia.apple.SmallAppleTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCNotifitionServiceTest {
	private SmallApple activity;
	private int hour;

	@Before
	public void setUp() throws Exception {
		activity = SmallAppleTest.launch();
		hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	/** Hands the next service intent that SmallApple sent to the service, as Android would. */
	private ServiceController<CCNotifitionService> startFromActivity() {
		// This creates the service and delivers one start command with flags 0 and start id 1.
		return Robolectric.buildService(CCNotifitionService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
	}

	@Test
	public void aMessageDueThisHourIsShownOnceInThatHour() throws Exception {
		// Popping this intent discards the message sent at launch, so the next intent is the
		// pushed one.
		shadowOf(activity).getNextStartedService(); // the 19:00 message from onCreate
		SmallApple.pushMessage("time for an apple", hour, 2);
		CCNotifitionService service = startFromActivity().get();
		ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
		// The notification may appear off the test thread, so the test polls up to 50 times at 100
		// ms, about 5 seconds. If nothing appears, get(0) fails.
		for (int i = 0; i < 50 && notifications.size() == 0; i++) {
			Thread.sleep(100);
		}
		Notification shown = notifications.getAllNotifications().get(0);
		assertEquals("time for an apple", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("SmallApple", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(service.getApplicationInfo().icon, shown.getSmallIcon().getResId());

		// A second check in the same hour finds lastMark already equal to the hour, so it returns
		// false and adds no notification.
		assertFalse(service.checkPushStatus());
		assertEquals(1, notifications.size());
	}

	@Test
	public void aHeldIdIsDroppedAndAPassedHourRearmsTheMessage() {
		shadowOf(activity).getNextStartedService();
		// Adding 23 before the modulo avoids a negative hour: 0 becomes 23 and 10 becomes 9.
		int lastHour = (hour + 23) % 24;
		SmallApple.pushMessage("last hour", lastHour, 3);
		SmallApple.pushMessage("same id", hour, 3);
		ServiceController<CCNotifitionService> controller = startFromActivity();
		// The second intent goes to the same service instance with start id 2.
		controller.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
		CCNotifitionService service = controller.get();
		// Both messages share id 3, and only the first one pushed is kept.
		assertEquals(1, service.mMessageList.size());
		NotificationMessage held = service.mMessageList.get(0);
		assertEquals("last hour", held.getMessage());

		// With lastMark on the previous hour and mark not equal to the current hour, the check
		// shows nothing but moves lastMark to the current hour.
		held.setLastMark(lastHour); // as after it fired in that hour
		assertFalse(service.checkPushStatus());
		assertEquals(hour, held.getLastMark());
	}

	@Test
	public void aTimeTickRestartsTheServiceOnlyWhenItIsNotRunning() {
		startFromActivity();
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		// No running services are listed yet, so the tick causes a start.
		assertEquals(CCNotifitionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, CCNotifitionService.class);
		// Listing the service as running makes the next tick start nothing.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
