/*
 * Shows a centred warning dialog four fifths of the screen wide, with a title, text, two buttons
 * and a close icon. As in the guide dialog, the setters touch views that onCreate finds, so the
 * dialog must be shown before they are called. Each click on the close icon, the negative button
 * or the positive button notifies the matching optional listener and then dismisses the dialog.
 */
package com.tallanor.board.fragment.coffee.action.detect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallanor.drivers.R;

public class ValveWarningDialog extends Dialog {

    private TextView titleTView;
    private TextView contentTView;
    private TextView negativeBtn;
    private TextView positiveBtn;
    private OnDialogListener listener;
    private OnDialogCloseListener closeListener;

    public ValveWarningDialog(Context context) {
        super(context);
    }

    public interface OnDialogListener {
        void onNegativeClicked(View view);

        void onPositiveClicked(View view);
    }

    public interface OnDialogCloseListener {
        void onCloseClicked(View view);
    }

    public ValveWarningDialog title(String title) {
        // Needs onCreate to have run first, like every view setter in this class, or the field is
        // still null.
        titleTView.setText(title);
        return this;
    }

    public ValveWarningDialog content(String content) {
        contentTView.setText(content);
        return this;
    }

    public ValveWarningDialog negativeBtnName(String negative) {
        negativeBtn.setText(negative);
        return this;
    }

    public ValveWarningDialog positiveBtnName(String positive) {
        positiveBtn.setText(positive);
        return this;
    }

    public ValveWarningDialog setListener(OnDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ValveWarningDialog setCloseListener(OnDialogCloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public ValveWarningDialog enableClose(boolean enable) {
        // Hides with GONE, so the close view takes no layout space.
        findViewById(R.id.close).setVisibility(enable ? View.VISIBLE : View.GONE);
        return this;
    }

    public ValveWarningDialog cancelable(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.valve_warning_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Width is computed in long arithmetic before the cast, so a 1080-pixel screen gives 1080
        // * 4 / 5 = 864.
        lp.width = (int) (dm.widthPixels * 4L / 5L);
        getWindow().setAttributes(lp);

        getWindow().setBackgroundDrawableResource(R.drawable.shape_rect_port_spinner);

        // Overrides any earlier cancelable() call, so that setter only takes effect after the
        // first show.
        setCancelable(false);

        titleTView = findViewById(R.id.titleTView);
        contentTView = findViewById(R.id.contentTView);
        negativeBtn = findViewById(R.id.negativeBtn);
        positiveBtn = findViewById(R.id.positiveBtn);

        findViewById(R.id.closeIView).setOnClickListener((View v) -> {
            if (closeListener != null) {
                closeListener.onCloseClicked(findViewById(R.id.closeIView));
            }
            dismiss();
        });

        negativeBtn.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onNegativeClicked(negativeBtn);
            }
            dismiss();
        });

        // Unlike the guide dialog, the positive button here also dismisses after notifying the
        // listener.
        positiveBtn.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onPositiveClicked(positiveBtn);
            }
            dismiss();
        });
    }

    /**
     * Shows the dialog as plain show() does; onCreate runs on the first call, and the setters can
     * be used after it.
     */
    public void show(boolean left) {
        super.show();
    }
}
