/*
 * Lists every phone number stored on the device, with its contact name, in a two-line list. When a
 * row is tapped, the listener receives the matching name and number.
 */
package com.evvotro.xzqb.loan;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's contacts; a tapped row goes back to the loan form with its phone and name.
 */
public class ContactActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		List<ContentValues> contacts = new ArrayList<ContentValues>();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// The query returns one row per phone number, so a contact with two numbers appears twice.
		// Column 0 is the name and column 1 the number, as in the projection.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		// A null cursor leaves both lists empty and shows an empty list instead of failing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				values.put("name", cursor.getString(0));
				values.put("number", cursor.getString(1));
				// contacts and rows get an entry in the same pass, so list position i matches
				// contacts entry i.
				contacts.add(values);
				Map<String, String> row = new HashMap<String, String>();
				row.put("name", cursor.getString(0));
				row.put("number", cursor.getString(1));
				rows.add(row);
			}
			cursor.close();
		}
		ListView list = (ListView) findViewById(R.id.lv_contact);
		list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "number" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		// The listener gets the ContentValues list, not the adapter's maps, and indexes it by the
		// tapped position.
		list.setOnItemClickListener(new ContactItemClickListener(this, contacts));
	}
}
