/*
 * A ListView subclass that adds no behaviour of its own; its one constructor lets layouts inflate
 * it from XML.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The balance records list (BalanceRecordsActivity).
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
