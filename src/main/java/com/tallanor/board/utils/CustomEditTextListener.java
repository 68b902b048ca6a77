/*
 * Gives TextWatcher's before- and during-edit callbacks empty bodies, so a subclass supplies only
 * afterTextChanged and reacts once each edit has landed.
 */
package com.tallanor.board.utils;

import android.text.TextWatcher;

/**
 * A TextWatcher whose users only override afterTextChanged.
 */
public abstract class CustomEditTextListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
