/*
 * Contract for views that can switch between an empty-state view and content.
 */
package com.evvotro.xzqb.view;

import android.view.View;

public interface EmptyViewSupport {

    void setEmptyView(View emptyView);

    void setContentView(View contentView);
}
