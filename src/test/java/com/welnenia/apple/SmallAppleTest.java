/*
 * Drives SmallApple under Robolectric and checks what its entry points hand to Android. Each test
 * launches the activity through setUp, then reads the results through shadows: the service intent
 * and banner layout made at launch, the "Ads" log lines from an interstitial show, a toast posted
 * from another thread, the alert dialog's buttons, the mail chooser intent, and the version and
 * telephony ids. The static entry points are only called after that launch.
 */
package com.welnenia.apple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.CCNotifitionService;
import org.cocos2dx.lib.NotificationMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallAppleTest {
	private SmallApple activity;

	/** Starts the activity that the manifest's launcher intent names, as Android does. */
	@SuppressWarnings("unchecked")
	public static SmallApple launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launcher entry, not from a literal. The cast is
		// unchecked, so a launcher of another type only fails once the result is used as a
		// SmallApple.
		Class<SmallApple> launcher = (Class<SmallApple>) Class.forName(intent.getComponent().getClassName());
		// setup() runs the activity through create, start, resume and visible. That is why the
		// banner already has a laid-out size when the test asserts on it.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Before
	public void setUp() throws Exception {
		// Clearing first means the "Ads" log holds only entries from this launch and the test that
		// follows.
		ShadowLog.clear();
		activity = launch();
	}

	@Test
	public void launchSchedulesTheDailyMessageAndAddsTheBanner() {
		// This takes the first service intent the activity started, which is the one sent during
		// launch.
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(CCNotifitionService.class.getName(), started.getComponent().getClassName());
		NotificationMessage message = (NotificationMessage) started.getSerializableExtra(SmallApple.SER_KEY);
		assertEquals("You are my little dear little apple！", message.getMessage());
		assertEquals(19, message.getMark());
		assertEquals(1, message.getId());

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner's layout is expected to be the last child added to the content view.
		LinearLayout layout = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layout.getGravity());
		AdView banner = (AdView) layout.getChildAt(0);
		assertTrue(banner.isShown());
		// A bottom equal to the layout's height puts the banner flush against the bottom edge.
		assertEquals(layout.getHeight(), banner.getBottom());
	}

	@Test
	public void showAdShowsTheInterstitialAndLoadsTheNext() {
		activity.ShowAd();
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			logged.add(item.msg);
		}
		// The order matters. A load is logged before the show, and the last load follows show(),
		// whose onAdClosed callback leads to the reload.
		assertEquals(List.of("interstitial loaded", "interstitial shown", "interstitial loaded"), logged);
	}

	@Test
	public void makeTextShowsAToastFromAnyThread() throws Exception {
		// Calling makeText from a thread other than the main one checks that the toast still
		// reaches the UI thread.
		Thread gameThread = new Thread(() -> SmallApple.makeText("hello", Toast.LENGTH_SHORT));
		gameThread.start();
		gameThread.join();
		// The join guarantees the post has happened. Idling the main looper then runs it, so a
		// toast posted without the main looper would leave nothing to read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alertDialogShowsBothButtonsAndCancelKeepsTheAppRunning() {
		SmallApple.showAlertDialog("title", "message");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("title", shadowOf(dialog).getTitle().toString());
		assertEquals("message", shadowOf(dialog).getMessage().toString());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// performClick returns true only when a listener is attached to the negative button.
		assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Cancel closes the dialog but must not finish the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void sendMailOffersAMailChooser() {
		SmallApple.SendMail("title", "sig");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real ACTION_SEND intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("message/rfc822", send.getType());
		assertArrayEquals(new String[] { "support@mail.example" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("title", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("sig", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void versionAndPhoneIdsComeFromTheManifestAndTelephony() {
		assertEquals("1.0", activity.getVersion());
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// These ids are set after launch and read afterwards, so the getters are expected to
		// report the values current at call time.
		shadowOf(tm).setDeviceId("861234567890123");
		shadowOf(tm).setSimOperator("46000");
		assertEquals("861234567890123", SmallApple.getImei());
		assertEquals("46000", SmallApple.getImsi());
	}
}
