/*
 * Returns the tapped contact to the caller. The list entries are ContentValues with number and
 * name keys, read at the clicked position. They are copied as phone and name extras onto the
 * activity's own intent and sent back with result code 8 before the activity finishes.
 */
package com.evvotro.xzqb.loan;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactActivity activity;
    final List contacts;

    ContactItemClickListener(ContactActivity contactActivity, List list) {
        this.activity = contactActivity;
        this.contacts = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = activity.getIntent();
        intent.putExtra("phone", ((ContentValues) contacts.get(i)).getAsString("number"));
        intent.putExtra("name", ((ContentValues) contacts.get(i)).getAsString("name"));
        activity.setResult(8, intent);
        activity.finish();
    }
}
