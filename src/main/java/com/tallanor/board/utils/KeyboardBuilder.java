/*
 * Replaces the system keyboard with a KeyboardView for fields passed to registerEditText. Focusing
 * or tapping a registered field makes it the current target and shows the view; each key then goes
 * through typeKey into that target, and done, cancel or loss of focus hides the view. current
 * stays set after hiding.
 */
package com.tallanor.board.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The on-screen number keyboard of the board screens. Each registered EditText opens it instead
 * of the system keyboard; its keys type into the EditText that has the focus.
 */
public class KeyboardBuilder {

    private final Activity activity;
    private final KeyboardView keyboardView;
    private EditText current;

    public KeyboardBuilder(Activity activity, KeyboardView keyboardView, int keyboardXml) {
        this.activity = activity;
        this.keyboardView = keyboardView;
        keyboardView.setKeyboard(new Keyboard(activity, keyboardXml));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                typeKey(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        // The view starts hidden until a registered field asks for it.
        hideCustomKeyboard();
    }

    private void typeKey(int primaryCode) {
        // Keys pressed before any field has been shown are ignored.
        if (current == null) {
            return;
        }
        Editable editable = current.getText();
        // getSelectionStart is -1 when the field has no selection, so clamp to 0; only the start
        // is used, so a selected range isn't replaced.
        int start = Math.max(current.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            hideCustomKeyboard();
        } else {
            // The key code is taken as a character: a key coded 49 types 1.
            editable.insert(start, Character.toString((char) primaryCode));
        }
    }

    public void registerEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showCustomKeyboard((EditText) v);
            } else if (v == current) {
                hideCustomKeyboard();
            }
        });
        // A click on a field that already has focus fires no focus change, so the click listener
        // shows the keyboard again.
        editText.setOnClickListener(v -> showCustomKeyboard((EditText) v));
    }

    public void showCustomKeyboard(EditText editText) {
        current = editText;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
    }

    public void hideCustomKeyboard() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }
}
