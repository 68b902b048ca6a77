/*
 * A Dialog whose three stacked, centered TextViews are built in code and filled through the
 * setters. The optional auto-close uses one Handler on the main looper and a single Runnable, so
 * each show restarts the countdown and dismiss cancels it.
 */
package com.tallanor.board.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The output box of the board screens: a title (the running command), a number and a text (the
 * reply). After setShowTime(n) the next show() closes the box by itself n seconds later.
 */
public class OutDialog extends Dialog {

    private final TextView titleView;
    private final TextView numberView;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable closer = this::dismiss;
    private int showTime = 0;

    public OutDialog(Context context, String number, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Padding and the text sizes below are raw numbers: pixels here, and sp for setTextSize.
        root.setPadding(40, 30, 40, 30);
        titleView = addText(root, 24);
        numberView = addText(root, 22);
        textView = addText(root, 20);
        setContentView(root);
        setNumber(number);
        setText(text);
    }

    private TextView addText(LinearLayout root, int size) {
        TextView view = new TextView(getContext());
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNumber(String number) {
        numberView.setText(number);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setShowTime(int seconds) {
        showTime = seconds;
    }

    @Override
    public void show() {
        super.show();
        // Drops a countdown from an earlier show, so showing again restarts it: after
        // setShowTime(3) the box closes 3000 ms after the latest show.
        handler.removeCallbacks(closer);
        // A showTime of 0 or less leaves the box open until dismissed.
        if (showTime > 0) {
            handler.postDelayed(closer, showTime * 1000L);
        }
    }

    @Override
    public void dismiss() {
        // Cancelling the countdown keeps a pending close from running after a manual dismiss; the
        // isShowing check lets the timed close run harmlessly when the box is already gone.
        handler.removeCallbacks(closer);
        if (isShowing()) {
            super.dismiss();
        }
    }
}
