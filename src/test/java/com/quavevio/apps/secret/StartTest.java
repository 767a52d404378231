/*
 * Holds the shared helpers and the first-launch test. dial sends the outgoing-call broadcast as an
 * ordered broadcast whose starting result data is the number. It returns what a final receiver
 * sees once the app's receivers have run, and null there means a receiver cleared it. nextStarted
 * and assertActionBar are static so that the other test classes import them.
 */
package com.quavevio.apps.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as a user does: dialling 7777 opens the splash, which routes to setting a password
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static String dial(String number) {
		Application app = RuntimeEnvironment.getApplication();
		// A one-element array lets the anonymous receiver write the result. "unset" tells a final
		// receiver that never ran apart from a null result.
		final String[] result = { "unset" };
		Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		app.sendOrderedBroadcast(call, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				result[0] = getResultData();
			}
		}, null, Activity.RESULT_OK, number, null);
		// Idling the main looper delivers the broadcast. Without it, dial would return "unset".
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	static Intent nextStarted(Activity activity) throws InterruptedException {
		// Polls up to 50 times, 100 ms apart, so it waits about five seconds. It returns the first
		// intent found, or null.
		for (int i = 0; i < 50; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	static void assertActionBar(Activity activity) {
		assertEquals("Secret", activity.getActionBar().getTitle());
		assertEquals("Personal Secret Dairy", activity.getActionBar().getSubtitle());
	}

	@Test
	public void dialling7777OpensSplashWhichRoutesToSetPassword() throws Exception {
		// 7777 must be cleared and open the splash. With no password saved, the splash must start
		// Passwordset and finish.
		assertNull(dial("7777"));
		Application app = RuntimeEnvironment.getApplication();
		Intent splash = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), splash.getComponent().getClassName());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, splash).setup().get();
		assertActionBar(activity);
		Intent next = nextStarted(activity);
		assertEquals(Passwordset.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
