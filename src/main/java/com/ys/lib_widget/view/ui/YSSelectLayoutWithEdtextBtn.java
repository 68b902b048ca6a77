/*
 * Adds an editable text field and a right-hand button to YSSelectLayout. The parent constructor
 * builds and styles the select row first, then this constructor inflates
 * layout_select_with_edtext_btn into the same LinearLayout and looks up both new views. It applies
 * the YSStyle button attributes the same way the button variant does. It then applies text, hint,
 * colours, size, background and dimensions to the field, each only when its attribute is present.
 * Button taps go to an optional OnBtnClick, and the select box and dialog behaviour stay as
 * inherited.
 */
package com.ys.lib_widget.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ys.lib_widget.R;

public class YSSelectLayoutWithEdtextBtn extends YSSelectLayout {
    private OnBtnClick onBtnClick;
    private Button select_layout_with_edtext_btn;
    private EditText select_layout_with_edtext;

    public YSSelectLayoutWithEdtextBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot places these views after the parent's inside the same LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_select_with_edtext_btn, this, true);

        select_layout_with_edtext_btn = findViewById(R.id.select_layout_with_edtext_btn);
        select_layout_with_edtext = findViewById(R.id.select_layout_with_edtext);

        // A new array is obtained because the parent recycled its own before this point.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YSStyle);
        if (null != typedArray) {
            String button_text = typedArray.getString(R.styleable.YSStyle_ys_select_rightbtn_text);
            if (!TextUtils.isEmpty(button_text)) {
                select_layout_with_edtext_btn.setText(button_text);
                // The default -1 colour is opaque white, applied whenever button text is set
                // without a colour.
                int button_color = typedArray.getColor(R.styleable.YSStyle_ys_select_rightbtn_color, -1);
                select_layout_with_edtext_btn.setTextColor(button_color);
            }
            int button_background = typedArray.getResourceId(R.styleable.YSStyle_ys_select_rightbtn_background, -1);
            if (-1 != button_background) {
                Drawable drawable = getResources().getDrawable(button_background);
                select_layout_with_edtext_btn.setBackground(drawable);
            }

            // The integer is applied as scaled pixels (sp); -1 means no size was given.
            int button_size = typedArray.getInt(R.styleable.YSStyle_ys_select_rightbtn_size, -1);
            if (-1 != button_size) {
                select_layout_with_edtext_btn.setTextSize(button_size);
            }

            int button_width = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_select_rightbtn_width, -1);
            // match_parent shares the value -1 with the default, so it leaves the inflated width
            // in place.
            if (button_width != -1) {
                ViewGroup.LayoutParams layoutParams = select_layout_with_edtext_btn.getLayoutParams();
                layoutParams.width = button_width;
                select_layout_with_edtext_btn.setLayoutParams(layoutParams);
            }
            int button_height = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_select_rightbtn_height, -1);
            if (button_height != -1) {
                ViewGroup.LayoutParams layoutParams = select_layout_with_edtext_btn.getLayoutParams();
                layoutParams.height = button_height;
                select_layout_with_edtext_btn.setLayoutParams(layoutParams);
            }

            //  edittext
            String edtext_text = typedArray.getString(R.styleable.YSStyle_ys_select_edt_text);
            if (!TextUtils.isEmpty(edtext_text)) {
                select_layout_with_edtext.setText(edtext_text);
                // The text colour is read only when initial text is given, so a colour attribute
                // alone has no effect.
                int text_color = typedArray.getColor(R.styleable.YSStyle_ys_select_edt_text_color, -1);
                select_layout_with_edtext.setTextColor(text_color);
            }
            int edt_text_size = typedArray.getInt(R.styleable.YSStyle_ys_select_edt_size, -1);
            if (-1 != edt_text_size) {
                select_layout_with_edtext.setTextSize(edt_text_size);
            }

            // The hint colour follows the same rule as the text: it is applied only together with
            // a non-empty hint, defaulting to white.
            String edt_hint = typedArray.getString(R.styleable.YSStyle_ys_select_edt_hint_text);
            if (!TextUtils.isEmpty(edt_hint)) {
                select_layout_with_edtext.setHint(edt_hint);
                int hint_color = typedArray.getColor(R.styleable.YSStyle_ys_select_edt_hint_text_color, -1);
                select_layout_with_edtext.setHintTextColor(hint_color);
            }

            int edt_background = typedArray.getResourceId(R.styleable.YSStyle_ys_select_edt_background, -1);
            if (edt_background != -1) {
                Drawable drawable = getResources().getDrawable(edt_background);
                select_layout_with_edtext.setBackground(drawable);
            }

            int edt_width = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_select_edt_width, -1);
            // As with the button, pixel sizes and wrap_content are applied, while match_parent
            // (-1) is treated as absent.
            if (-1 != edt_width) {
                ViewGroup.LayoutParams layoutParams = select_layout_with_edtext.getLayoutParams();
                layoutParams.width = edt_width;
                select_layout_with_edtext.setLayoutParams(layoutParams);
            }
            int edt_height = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_select_edt_height, -1);
            if (-1 != edt_height) {
                ViewGroup.LayoutParams layoutParams = select_layout_with_edtext.getLayoutParams();
                layoutParams.height = edt_height;
                select_layout_with_edtext.setLayoutParams(layoutParams);
            }

            // Recycled only after the last attribute read above.
            typedArray.recycle();
        }

        select_layout_with_edtext_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //  点击事件
                if (null != onBtnClick) {
                    onBtnClick.onClickListener();
                }
            }
        });
    }

    public interface OnBtnClick {
        void onClickListener();
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }
}
