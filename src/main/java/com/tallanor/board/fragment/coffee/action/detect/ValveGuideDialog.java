/*
 * Shows a full-width dialog anchored to the bottom, with a title, text, two buttons, a close icon
 * and a guide image loaded with Glide. The chained setters write into views that onCreate looks
 * up, and onCreate runs on the first show, so the setters must be called after show(boolean) or
 * show(int). Clicks go to the optional OnDialogListener and OnDialogCloseListener, and the close
 * icon and the negative button then dismiss the dialog.
 */
package com.tallanor.board.fragment.coffee.action.detect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallanor.drivers.R;

public class ValveGuideDialog extends Dialog {

    private TextView titleTView;
    private TextView contentTView;
    private TextView negativeBtn;
    private TextView positiveBtn;
    /**
     * Optional; when it is null, the negative button still dismisses and the positive button does
     * nothing.
     */
    private OnDialogListener listener;
    private OnDialogCloseListener closeListener;
    private ImageView iv_guide;

    public ValveGuideDialog(Context context) {
        super(context);
    }

    public interface OnDialogListener {
        void onNegativeClicked(View view);

        void onPositiveClicked(View view);
    }

    public interface OnDialogCloseListener {
        void onCloseClicked(View view);
    }

    /**
     * Needs onCreate to have run, or titleTView is still null; the same holds for every view
     * setter below.
     */
    public ValveGuideDialog title(String title) {
        titleTView.setText(title);
        return this;
    }

    public ValveGuideDialog titleColor(int color) {
        titleTView.setTextColor(color);
        return this;
    }

    public ValveGuideDialog content(String content) {
        contentTView.setText(content);
        return this;
    }

    public ValveGuideDialog contentColor(int color) {
        contentTView.setTextColor(color);
        return this;
    }

    public ValveGuideDialog negativeBtnName(String negative) {
        negativeBtn.setText(negative);
        return this;
    }

    public ValveGuideDialog positiveBtnName(String positive) {
        positiveBtn.setText(positive);
        return this;
    }

    public ValveGuideDialog negativeBtnVisible(boolean show) {
        // INVISIBLE keeps the button's space in the layout instead of removing it.
        negativeBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ValveGuideDialog positiveBtnVisible(boolean show) {
        positiveBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ValveGuideDialog setListener(OnDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ValveGuideDialog setCloseListener(OnDialogCloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public ValveGuideDialog enableClose(boolean enable) {
        // Uses GONE, unlike the button setters, so a hidden close view takes no layout space.
        findViewById(R.id.close).setVisibility(enable ? View.VISIBLE : View.GONE);
        return this;
    }

    public ValveGuideDialog cancelable(boolean cancel) {
        // onCreate calls setCancelable(false), so a value set here before the first show is
        // overwritten; call this after showing.
        setCancelable(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.valve_guide_dialog);
        // Width fills the screen and height wraps the content; with the gravity set below, the
        // dialog sits at the bottom edge.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        getWindow().setBackgroundDrawableResource(R.drawable.shape_rect_port_spinner);
        setCancelable(false);

        titleTView = findViewById(R.id.titleTView);
        contentTView = findViewById(R.id.contentTView);
        negativeBtn = findViewById(R.id.negativeBtn);
        positiveBtn = findViewById(R.id.positiveBtn);
        iv_guide = findViewById(R.id.iv_guide);

        // The listener is told before dismiss, so it runs while the dialog is still showing.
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

        // The positive button leaves the dialog open
        positiveBtn.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onPositiveClicked(positiveBtn);
            }
        });
    }

    public void show(boolean open) {
        // super.show() must come first because it triggers onCreate, which assigns iv_guide;
        // loading before it on the first show would target a null view.
        super.show();
        Glide.with(getContext()).load(open ? R.drawable.coffee_valve_open_guide : R.drawable.coffee_valve_close_guide).into(iv_guide);
    }

    public void show(int res) {
        // Loads whatever drawable resource is passed in, instead of the fixed open or close guide.
        super.show();
        Glide.with(getContext()).load(res).into(iv_guide);
    }
}
