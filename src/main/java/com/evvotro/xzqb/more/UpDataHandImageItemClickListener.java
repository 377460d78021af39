/*
 * Marks the tapped head image as selected. It records the position, shows that image in the
 * preview, and moves the selection icon to the tapped row.
 */
package com.evvotro.xzqb.more;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.evvotro.xzqb.R;

class UpDataHandImageItemClickListener implements AdapterView.OnItemClickListener {
    final UpDataHandImage image;

    UpDataHandImageItemClickListener(UpDataHandImage image) {
        this.image = image;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        image.selectedIndex = position;
        image.headImageView.setBackgroundResource(image.headImageIds.get(position));
        // Only visible rows exist as children, so child i is position getFirstVisiblePosition() +
        // i. With first visible 3 and a tap at 5, child 2 gets the icon and the others get the
        // clear image.
        for (int i = 0; i < parent.getChildCount(); i++) {
            ImageView select = (ImageView) parent.getChildAt(i)
                    .findViewById(R.id.my_head_images);
            if (position == parent.getFirstVisiblePosition() + i) {
                select.setImageResource(R.drawable.icon_sel_head);
            } else {
                select.setImageResource(R.drawable.lucency_image);
            }
        }
    }
}
