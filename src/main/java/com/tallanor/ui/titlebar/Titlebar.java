/*
 * Builds one back button in code. The click lambda reads listener at click time, so a listener set
 * or removed later takes effect at once, and with none set a press does nothing. The label is
 * always "<" plus the name: setButtonName("Settings") shows "< Settings", and before any name it
 * shows "<" alone.
 */
package com.tallanor.ui.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The title bar of the board screens: one back button that carries the screen's name. A press
 * calls the listener with button id 1 (back). Button type 2 shows the button; other types hide it.
 */
public class Titlebar extends LinearLayout {

    public static final int BUTTON_ID_BACK = 1;

    public interface TitleBarListener {
        void onClick(android.view.View v, int buttonId);
    }

    private final Button backButton;
    private TitleBarListener listener;

    public Titlebar(Context context) {
        this(context, null);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(context);
        backButton.setText("<");
        backButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, BUTTON_ID_BACK);
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setButtonType(int type) {
        // Any other type, for example 0, sets the button GONE so it takes no space.
        backButton.setVisibility(type == 2 ? VISIBLE : GONE);
    }

    public void setButtonName(int resId) {
        // Resolves the string through the view's own context, then applies the same "< " prefix as
        // the String overload.
        setButtonName(getContext().getString(resId));
    }

    public void setButtonName(String name) {
        backButton.setText("< " + name);
    }

    public void setTitleBarListener(TitleBarListener l) {
        listener = l;
    }

    public void removeButtonListener() {
        listener = null;
    }

    public void setBackButtonBackground(Drawable background) {
        backButton.setBackground(background);
    }

    public void setBackButtonTextSize(int size) {
        backButton.setTextSize(size);
    }
}
