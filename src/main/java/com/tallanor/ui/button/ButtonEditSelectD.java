/*
 * Builds all child views in code, with no XML layout. addView order fixes the left-to-right order:
 * name, first pick, second pick, input, button, reply. Every click goes through onButton with the
 * row itself as the view. One listener can therefore serve many rows and read the values back
 * through the getters.
 */
package com.tallanor.ui.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanor.board.R;
import com.tallanor.board.utils.KeyboardBuilder;

/**
 * One command row of the board settings screens: a name, up to two picked fields (cabinet, then
 * parameter or action, filled from a list), a typed input field, the run button and the reply text.
 * The listener gets this view and the button id: 0 run, 3 pick the first field, 4 pick the second.
 * The button type chooses the fields shown:
 * 2 run only; 3 input; 4 first pick; 5 both picks; 8 second pick and input; 9 both picks and input.
 */
public class ButtonEditSelectD extends LinearLayout {

    public static final int BUTTON_ID_QUERY = 0;
    public static final int BUTTON_ID_SELECT = 3;
    public static final int BUTTON_ID_SELECT_SECOND = 4;

    public interface ButtonListener {
        void onClick(View v, int buttonId);
    }

    private final TextView nameView;
    private final EditText edit;
    private final EditText editSecond;
    private final EditText editInput;
    private final Button queryButton;
    private final TextView displayView;
    /**
     * Null until setButtonListener. Clicks made while it is null, or after removeButtonListener,
     * are dropped.
     */
    private ButtonListener listener;

    public ButtonEditSelectD(Context context) {
        this(context, null);
    }

    public ButtonEditSelectD(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        // Weights share the width left beside the button. The name and input take 2 each; each
        // pick field and the reply take 3. A field set to GONE gives its share to the others.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        edit = addPickField(context, BUTTON_ID_SELECT);
        editSecond = addPickField(context, BUTTON_ID_SELECT_SECOND);
        editInput = new EditText(context);
        editInput.setSingleLine(true);
        addView(editInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        queryButton = new Button(context);
        queryButton.setBackgroundResource(R.drawable.board_button);
        queryButton.setOnClickListener(v -> onButton(BUTTON_ID_QUERY));
        addView(queryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        displayView = new TextView(context);
        displayView.setPadding(12, 0, 0, 0);
        addView(displayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        // Starts as type 2, so only the name, the button and the reply show until a caller sets
        // another type.
        setButtonType(2);
    }

    private EditText addPickField(Context context, int buttonId) {
        EditText field = new EditText(context);
        field.setSingleLine(true);
        // Not focusable, so a tap neither opens the keyboard nor places a caret. The tap only asks
        // the listener to fill the field, and the text is set from code.
        field.setFocusable(false);
        field.setOnClickListener(v -> onButton(buttonId));
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        return field;
    }

    private void onButton(int buttonId) {
        if (listener != null) {
            listener.onClick(this, buttonId);
        }
    }

    public void setButtonType(int type) {
        // Each flag is true for the listed types only. For type 8, first is false while second and
        // input are true. Any unlisted type, such as 0 or 7, hides all three fields, the same as
        // type 2.
        boolean first = type == 4 || type == 5 || type == 9;
        boolean second = type == 5 || type == 8 || type == 9;
        boolean input = type == 3 || type == 8 || type == 9;
        edit.setVisibility(first ? VISIBLE : GONE);
        editSecond.setVisibility(second ? VISIBLE : GONE);
        editInput.setVisibility(input ? VISIBLE : GONE);
    }

    /** An android.text.InputType value for the typed field. */
    public void setInputTypeInput(int inputType) {
        editInput.setInputType(inputType);
    }

    public void setKeyboardBuilder(KeyboardBuilder builder) {
        if (builder != null) {
            builder.registerEditText(editInput);
        }
    }

    public void setButtonListener(ButtonListener l) {
        listener = l;
    }

    public void removeButtonListener() {
        listener = null;
    }

    public void setButtonName(String name) {
        nameView.setText(name);
    }

    public void setButtonNameTextSize(int size) {
        nameView.setTextSize(size);
    }

    public void setButtonQueryText(String text) {
        queryButton.setText(text);
    }

    public void setButtonQueryTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
        // example "#12".
        queryButton.setTextColor(Color.parseColor(color));
    }

    public void setButtonQueryTextSize(int size) {
        queryButton.setTextSize(size);
    }

    public void setButtonQueryBackground(int drawableId) {
        queryButton.setBackgroundResource(drawableId);
    }

    public void setButtonDisplayTextColor(String color) {
        displayView.setTextColor(Color.parseColor(color));
    }

    public void setButtonDisplayText(String text) {
        displayView.setText(text);
    }

    /** A string resource id shows that string; any other number (a reply value, -1) shows as it is. */
    public void setButtonDisplayText(int value) {
        // 0 and -1 are never looked up as resources. A reply value like 5 is not a resource id, so
        // resourceType returns null and "5" is shown. Any value that is a valid string id shows
        // that string instead.
        if (value != 0 && value != -1 && "string".equals(resourceType(value))) {
            displayView.setText(value);
        } else {
            displayView.setText(String.valueOf(value));
        }
    }

    private String resourceType(int id) {
        try {
            // getResourceTypeName throws NotFoundException for an id with no resource. Returning
            // null makes the caller fall back to the digits.
            return getResources().getResourceTypeName(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    public void setButtonEditTextSize(int size) {
        // The first pick field and the input share this size; the second pick field has its own
        // setter.
        edit.setTextSize(size);
        editInput.setTextSize(size);
    }

    public void setButtonEditTextSizeSecond(int size) {
        editSecond.setTextSize(size);
    }

    public String getButtonEditText() {
        return edit.getText().toString();
    }

    public String getButtonEditTextSecond() {
        return editSecond.getText().toString();
    }

    public String getButtonEditInputText() {
        return editInput.getText().toString();
    }

    public EditText getButtonEdit() {
        return edit;
    }

    public EditText getButtonEditSecond() {
        return editSecond;
    }

    public EditText getBtnEditEditInputEV() {
        return editInput;
    }
}
