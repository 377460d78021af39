/*
 * Stores the read state of messages in a SQLite file through one shared helper. insert and update
 * write to whatever table they are given. query turns rows into objects by matching column names
 * to public fields through reflection, and getAllMessages applies it to the message table to
 * return MessageBean objects.
 */
package com.evvotro.xzqb.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvotro.xzqb.bean.MessageBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the in-site messages seen and their read state: table "message", one row a
 * message id, unread "0" (unread) or "1" (read).
 */
public class MessageDatabase extends SQLiteOpenHelper {

	private static final String DB_NAME = "message.db";
	private static final int DB_VERSION = 1;
	private static MessageDatabase instance;

	public MessageDatabase(Context context) {
		// Uses the application context, so the shared instance never keeps an activity alive.
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	/**
	 * The method is synchronized so two threads cannot both create an instance. The first caller's
	 * context is the one that gets used.
	 */
	public static synchronized MessageDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDatabase(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// messageId is stored as INTEGER, but unread is TEXT holding "0" or "1", so any filter on
		// it compares strings.
		db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, messageId INTEGER, unread TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insert(String table, ContentValues values) {
		getWritableDatabase().insert(table, null, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	public List<MessageBean> getAllMessages() {
		return query(MessageBean.class, "message", null, null, null, null, null, null);
	}

	/**
	 * Marks every unread message read ("全部已读") and returns how many were unread.
	 */
	public int getUnreadCount() {
		ContentValues values = new ContentValues();
		values.put("unread", "1");
		// Only rows whose unread is the string "0" change. The return value is the number of rows
		// the update touched, e.g. 3 unread rows give 3, and a second call gives 0.
		return update("message", values, "unread=?", new String[]{"0"});
	}

	/**
	 * Rows as objects of the given class: each column fills the field of the same name.
	 */
	public <T> List<T> query(Class<T> type, String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		List<T> result = new ArrayList<T>();
		// When columns is null, every column is returned, including _id.
		Cursor cursor = getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		try {
			while (cursor.moveToNext()) {
				T row = type.newInstance();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					Field field;
					try {
						// getField finds only public fields. A column with no field of the same
						// name is skipped, e.g. _id when the class has no _id field.
						field = type.getField(cursor.getColumnName(i));
					} catch (NoSuchFieldException e) {
						continue;
					}
					// Only int and String fields are filled. Fields of any other type keep their
					// default values.
					if (field.getType() == int.class) {
						field.setInt(row, cursor.getInt(i));
					} else if (field.getType() == String.class) {
						field.set(row, cursor.getString(i));
					}
				}
				result.add(row);
			}
		} catch (Exception e) {
			// Reflection failures, such as a class without a public no-argument constructor, come
			// out as an unchecked RuntimeException.
			throw new RuntimeException(e);
		} finally {
			// The cursor is closed on the error path too.
			cursor.close();
		}
		return result;
	}
}
