/*
 * Drives the diary screens under Robolectric: entries are written straight into the table, the
 * list activity is built over them, and its rows, menu items, popup and context menu are
 * exercised. Each test then reads the table back to check what was stored. The add and edit flows
 * build the Insert activity from an intent, and the add test hands Insert's result back to the
 * list by hand. Every helper opens its own adapter on the test application, so the screens and the
 * assertions share one database file.
 */
package com.quavevio.apps.secret;

import static com.quavevio.apps.secret.StartTest.assertActionBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

	private static DiaryDbAdapter store() {
		return new DiaryDbAdapter(RuntimeEnvironment.getApplication()).open();
	}

	// the saved entries' columns: body, or their dates
	private static List<String> saved(boolean created) {
		List<String> out = new ArrayList<String>();
		// Reads column 2 (body) or 3 (created) by the position set in getAllNotes. Rows come in
		// _id order, so the list follows insertion order.
		Cursor c = store().getAllNotes();
		while (c.moveToNext()) {
			out.add(c.getString(created ? 3 : 2));
		}
		c.close();
		return out;
	}

	/**
	 * Entries are inserted before the activity is built so that its setup loads them. All of them
	 * share the title "title", so only their bodies tell them apart.
	 */
	private static DairyList openList(String... bodies) {
		DiaryDbAdapter db = store();
		for (String body : bodies) {
			db.createDiary("title", body);
		}
		DairyList list = Robolectric.buildActivity(DairyList.class).setup().get();
		assertActionBar(list);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsOneDatedRowPerEntryAndExitCloses() {
		DairyList list = openList("one", "two", "three");
		ListView lv = list.getListView();
		assertEquals(3, lv.getAdapter().getCount());

		// Splitting the stored "yyyy/MM/dd HH:mm" on slash or space gives year, month, day and
		// time at indexes 0 to 3. The first row must show day/month in text1, the year in created,
		// and the time after "Time :".
		String[] created = saved(true).get(0).split("[/ ]");
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals(created[2] + "/" + created[1], text(first, R.id.text1));
		assertEquals(created[0], text(first, R.id.created));
		assertEquals("Time :" + created[3], text(first, R.id.textView1));

		// Three rows are enough to see the first, middle and last backgrounds, each identified by
		// the drawable resource it was loaded from.
		int[] backgrounds = new int[3];
		for (int i = 0; i < 3; i++) {
			View row = lv.getAdapter().getView(i, null, lv).findViewById(R.id.row);
			backgrounds[i] = shadowOf(row.getBackground()).getCreatedFromResId();
		}
		assertEquals(R.drawable.list_red_up, backgrounds[0]);
		assertEquals(R.drawable.list_red_middle, backgrounds[1]);
		assertEquals(R.drawable.list_red_down, backgrounds[2]);

		// Menu item 2 is exit, which finishes the list.
		shadowOf(list).clickMenuItem(2);
		assertTrue(list.isFinishing());
	}

	@Test
	public void addSavesEntryAndListShowsItDiscardSavesNothing() {
		DairyList list = openList();
		// Menu item 1 is add. The intent it starts is reused to build Insert, so Insert gets the
		// same extras the list sent.
		shadowOf(list).clickMenuItem(1);
		Intent add = shadowOf(list).getNextStartedActivity();
		Insert insert = Robolectric.buildActivity(Insert.class, add).setup().get();
		assertActionBar(insert);
		// Insert's date header is day/month/year without zero padding. Calendar months start at 0,
		// hence the +1.
		Calendar cal = Calendar.getInstance();
		assertEquals(cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR),
				text(insert.getWindow().getDecorView(), R.id.tv_modified_date).trim());

		((EditText) insert.findViewById(R.id.body)).setText("Dear diary");
		// Menu item 11 saves. Insert finishes with RESULT_OK, and passing that result back to the
		// list makes it show the new row.
		shadowOf(insert).clickMenuItem(11);
		assertTrue(insert.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(insert).getResultCode());
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(insert).getResultIntent());
		assertEquals(1, list.getListView().getAdapter().getCount());

		// A second Insert from the same intent is discarded with item 12. The table must still
		// hold only the first body.
		Insert discard = Robolectric.buildActivity(Insert.class, add).setup().get();
		((EditText) discard.findViewById(R.id.body)).setText("Never mind");
		shadowOf(discard).clickMenuItem(12);
		assertTrue(discard.isFinishing());
		assertEquals(Arrays.asList("Dear diary"), saved(false));
	}

	@Test
	public void tappingRowShowsEntryInPopupThatCloses() {
		DairyList list = openList("first", "second");
		ListView lv = list.getListView();
		// populateItems lays out the rows, so that item clicks and getChildAt have views to act
		// on.
		shadowOf(lv).populateItems();
		// Clicking position 1 must show that entry's body, "second", in a popup. Clicking
		// imageView1 must dismiss it.
		shadowOf(lv).performItemClick(1);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("second", text(popup.getContentView(), R.id.textView1));

		popup.getContentView().findViewById(R.id.imageView1).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void deleteFromContextMenuRemovesThatEntry() {
		// Positions 1 and 2 hold the same body. Deleting position 1 must leave "keep","same",
		// which shows that exactly one row went, chosen by its id rather than its text.
		DairyList list = openList("keep", "same", "same");
		ListView lv = list.getListView();
		shadowOf(lv).populateItems();
		// performLongClick returns true when the long click was handled, here by a context menu
		// shown as a dialog whose first item is "Delete".
		assertTrue(lv.getChildAt(1).performLongClick());
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete", menu.getListView().getAdapter().getItem(0).toString());
		shadowOf(menu).clickOnItem(0);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals(Arrays.asList("keep", "same"), saved(false));
	}

	@Test
	public void editUpdatesTheEntryInPlace() {
		// The edit intent carries the row's id under "_id" and its body. Insert fills the field
		// from the body, and saving must update that row in place, leaving one body, "final".
		long id = store().createDiary("title", "draft");
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), Insert.class)
				.putExtra("_id", id).putExtra("body", "draft");
		Insert insert = Robolectric.buildActivity(Insert.class, edit).setup().get();
		EditText body = (EditText) insert.findViewById(R.id.body);
		assertEquals("draft", body.getText().toString());

		body.setText("final");
		shadowOf(insert).clickMenuItem(11);
		assertEquals(Arrays.asList("final"), saved(false));
	}
}
