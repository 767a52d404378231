/*
 * Keeps diary entries in one SQLite table, through an SQLiteOpenHelper made inside open() that
 * creates the table the first time the database file is opened. open() must run before any other
 * method, because every query, insert, update and delete uses the handle it stores, and close()
 * releases that handle.
 */
package com.quavevio.apps.secret;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// The diary's store: one row an entry, its date kept as "year/month/day time"
public class DiaryDbAdapter {
	private static final String DATABASE_NAME = "diary.db";
	private static final String DATABASE_TABLE = "diary";
	private static final String DATABASE_CREATE = "create table diary (_id integer primary key autoincrement, "
			+ "title text, body text, created text)";
	private final Context context;
	private SQLiteDatabase mDb;

	public DiaryDbAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Opens the database at version 1 and keeps its writable handle. It returns this so that
	 * callers can write new DiaryDbAdapter(ctx).open().
	 */
	public DiaryDbAdapter open() {
		mDb = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(DATABASE_CREATE);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return this;
	}

	public void close() {
		mDb.close();
	}

	/**
	 * With no selection, grouping or filter, every row is returned, ordered by _id, so the oldest
	 * entry comes first. Callers read the columns by position: 0 _id, 1 title, 2 body, 3 created.
	 */
	public Cursor getAllNotes() {
		return mDb.query(DATABASE_TABLE, new String[] { "_id", "title", "body", "created" },
				null, null, null, null, "_id");
	}

	public long createDiary(String title, String body) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("body", body);
		// The date is stamped only at insert, as zero-padded year/month/day followed by 24-hour
		// HH:mm. Locale.US keeps the digits ASCII, so callers can split the value on "/" and " ".
		values.put("created", new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date()));
		// Returns the new row id, or -1 if the insert failed.
		return mDb.insert(DATABASE_TABLE, null, values);
	}

	public boolean updateDiary(long rowId, String title, String body) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("body", body);
		// The id is a bound argument. created is not among the values, so an edit keeps the first
		// date. The method returns false when no row has that id.
		return mDb.update(DATABASE_TABLE, values, "_id=?", new String[] { String.valueOf(rowId) }) > 0;
	}

	public boolean deleteDiary(long rowId) {
		// Returns true only when a row with that id existed and was removed.
		return mDb.delete(DATABASE_TABLE, "_id=?", new String[] { String.valueOf(rowId) }) > 0;
	}
}
