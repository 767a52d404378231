/*
 * Tests the lock in front of the diary. The password, security question and answer are kept as
 * strings in the "AUTHENTICATION" preferences, where "set" equal to "1" marks that a password
 * exists. savePassword writes that state directly, so the splash, unlock, forgot-password and call
 * tests start with a password in place; the set-password test starts without one and checks what
 * the screen writes. Screens are built under Robolectric, their fields are filled by id and
 * button1 is clicked. The class name of the next started activity then shows where each screen
 * leads.
 */
package com.quavevio.apps.secret;

import static com.quavevio.apps.secret.StartTest.assertActionBar;
import static com.quavevio.apps.secret.StartTest.dial;
import static com.quavevio.apps.secret.StartTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("AUTHENTICATION", Context.MODE_PRIVATE);
	}

	private static void savePassword() {
		// commit writes synchronously, so an activity built right after this reads the saved
		// values.
		prefs().edit().putString("set", "1").putString("password", "secret")
				.putString("quest", "First pet?").putString("ans", "Rex").commit();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		assertActionBar(activity);
		return activity;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOpensEnterPasswordOncePasswordIsSet() throws Exception {
		savePassword();
		// Read through nextStarted, which polls for a while instead of reading once.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(EnterPassword.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void setPasswordSavesMatchingPasswordsAndRejectsMismatch() {
		Passwordset activity = open(Passwordset.class, null);
		// Mismatched fields must put an error on editText2 and save nothing. Matching fields, a
		// question and an answer must save all four keys, open EnterPassword and finish.
		type(activity, R.id.editText1, "secret");
		type(activity, R.id.editText2, "other");
		activity.findViewById(R.id.button1).performClick();
		assertEquals("password mismatch", ((EditText) activity.findViewById(R.id.editText2)).getError().toString());
		assertFalse(prefs().contains("password"));

		type(activity, R.id.editText2, "secret");
		type(activity, R.id.editText3, "First pet?");
		type(activity, R.id.editText4, "Rex");
		activity.findViewById(R.id.button1).performClick();
		assertEquals("1", prefs().getString("set", ""));
		assertEquals("secret", prefs().getString("password", ""));
		assertEquals("First pet?", prefs().getString("quest", ""));
		assertEquals("Rex", prefs().getString("ans", ""));
		assertEquals(EnterPassword.class.getName(), started(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unlockOpensDiaryOnlyWithSavedPassword() {
		savePassword();
		EnterPassword activity = open(EnterPassword.class, null);
		// A wrong password sets an error, and the null result shows that no screen was opened.
		type(activity, R.id.editText1, "wrong");
		activity.findViewById(R.id.button1).performClick();
		assertEquals("Invalid password", ((EditText) activity.findViewById(R.id.editText1)).getError().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());

		type(activity, R.id.editText1, "secret");
		activity.findViewById(R.id.button1).performClick();
		assertEquals(DairyList.class.getName(), started(activity));
	}

	@Test
	public void forgotPasswordAsksSecurityQuestion() {
		savePassword();
		EnterPassword enter = open(EnterPassword.class, null);
		// textView2 opens the security-question screen. Its intent is passed on to build that
		// screen, which must show the saved question, reject a wrong answer with an error and open
		// Passwordset on the right one.
		enter.findViewById(R.id.textView2).performClick();
		Intent ask = shadowOf(enter).getNextStartedActivity();
		Secuirtyquestion activity = open(Secuirtyquestion.class, ask);
		assertEquals("First pet?", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());

		type(activity, R.id.editText1, "Tom");
		activity.findViewById(R.id.button1).performClick();
		assertEquals("Invalid Answer", ((EditText) activity.findViewById(R.id.editText1)).getError().toString());

		type(activity, R.id.editText1, "Rex");
		activity.findViewById(R.id.button1).performClick();
		assertEquals(Passwordset.class.getName(), started(activity));
	}

	@Test
	public void secretNumbersAskSecurityQuestionOthersCallOn() {
		savePassword();
		// An ordinary number keeps its result data, so the call goes through and nothing opens.
		// Each of the two secret numbers must clear the data, open the security question and show
		// no toast.
		assertEquals("5551234", dial("5551234"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		for (String number : new String[] { "99777799", "9999777799" }) {
			assertNull(dial(number));
			Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Secuirtyquestion.class.getName(), ask.getComponent().getClassName());
		}
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
