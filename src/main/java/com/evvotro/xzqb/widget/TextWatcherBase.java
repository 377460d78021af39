package com.evvotro.xzqb.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty methods; subclasses override the ones they need
 */
public abstract class TextWatcherBase implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
