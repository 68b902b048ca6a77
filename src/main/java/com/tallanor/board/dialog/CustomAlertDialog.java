/*
 * Shows a centered dialog half the screen wide, with a title, a message, a close icon and two
 * buttons, set up through chained setters that each return the dialog. The views are looked up in
 * onCreate, which runs on the first show() or create(). The title, content and button-name setters
 * must therefore be called after that, or they hit null fields. Each button and the close icon
 * calls its listener when one is set, then dismisses the dialog.
 */
package com.tallanor.board.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallanor.drivers.R;

public class CustomAlertDialog extends Dialog {

    private TextView titleTView, contentTView, negativeBtn, positiveBtn;
    /**
     * Optional: when it is null the two buttons still dismiss the dialog.
     */
    private OnDialogListener listener;
    private OnDialogCloseListener closeListener;
    public CustomAlertDialog(@NonNull Context context) {
        super(context);
    }

    public CustomAlertDialog title(String title) {
        titleTView.setText(title);
        return this;
    }

    public CustomAlertDialog content(String content) {
        contentTView.setText(content);
        return this;
    }

    public CustomAlertDialog negativeBtnName(String name) {
        negativeBtn.setText(name);
        return this;
    }

    public CustomAlertDialog positiveBtnName(String name) {
        positiveBtn.setText(name);
        return this;
    }

    public CustomAlertDialog setListener(OnDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public CustomAlertDialog setCloseListener(OnDialogCloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    /**
     * Looks the view up by id on each call, so it also needs the content view that onCreate sets.
     * GONE removes the view from the layout instead of only hiding it.
     */
    public CustomAlertDialog enableClose(boolean status) {
        findViewById(R.id.close).setVisibility(status ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * onCreate sets cancelable to false, so a value given here before onCreate runs is
     * overwritten. Call this after show() to keep it.
     */
    public CustomAlertDialog cancelable(boolean status) {
        setCancelable(status);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert_dialog);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity =  Gravity.CENTER;
        // Width is half the display width in pixels; for example, a 1080 px wide screen gives a
        // 540 px wide dialog.
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels/2;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_rect_port_spinner);
        setCancelable(false);

        titleTView = findViewById(R.id.titleTView);
        contentTView = findViewById(R.id.contentTView);
        negativeBtn = findViewById(R.id.negativeBtn);
        positiveBtn = findViewById(R.id.positiveBtn);

        findViewById(R.id.closeIView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeListener != null) {
                    closeListener.onCloseClicked(findViewById(R.id.closeIView));
                }
                // Dismissal follows the callback whether or not a close listener is set.
                dismiss();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onNegativeClicked(negativeBtn);
                }
                dismiss();
            }
        });
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onPositiveClicked(positiveBtn);
                }
                dismiss();
            }
        });
    }

    public interface OnDialogListener {
        void onNegativeClicked(View view);
        void onPositiveClicked(View view);
    }

    public interface OnDialogCloseListener {
        void onCloseClicked(View view);
    }
}
