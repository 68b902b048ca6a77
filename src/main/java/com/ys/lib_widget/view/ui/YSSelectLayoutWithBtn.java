/*
 * Adds a right-hand button to YSSelectLayout. After the parent constructor has inflated and styled
 * the select row, a second layout is inflated into the same LinearLayout, so its views follow the
 * parent's. Button text, colour, background, size, width and height come from the same YSStyle
 * attributes and are applied only when present. Taps go to an optional OnBtnClick, and the select
 * box and dialog behaviour are inherited unchanged.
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

import com.ys.lib_widget.R;

public class YSSelectLayoutWithBtn extends YSSelectLayout {

    private OnBtnClick onBtnClick;
    private Button select_btn;

    public YSSelectLayoutWithBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot appends this layout's views after the parent's, and findViewById below
        // searches the whole combined tree.
        LayoutInflater.from(context).inflate(R.layout.layout_select_with_btn, this, true);

        select_btn = findViewById(R.id.select_btn_right);

        // A fresh array is obtained because the parent constructor has already recycled its own.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YSStyle);
        if (null != typedArray) {
            String button_text = typedArray.getString(R.styleable.YSStyle_ys_select_rightbtn_text);
            if (!TextUtils.isEmpty(button_text)) {
                select_btn.setText(button_text);
                // As in the parent, -1 is opaque white, so button text without a colour attribute
                // turns white.
                int button_color = typedArray.getColor(R.styleable.YSStyle_ys_select_rightbtn_color, -1);
                select_btn.setTextColor(button_color);
            }
            int button_background = typedArray.getResourceId(R.styleable.YSStyle_ys_select_rightbtn_background, -1);
            if (-1 != button_background) {
                Drawable drawable = getResources().getDrawable(button_background);
                select_btn.setBackground(drawable);
            }

            // The plain integer is applied as scaled pixels (sp); -1 means the attribute is
            // absent.
            int button_size = typedArray.getInt(R.styleable.YSStyle_ys_select_rightbtn_size, -1);
            if (-1 != button_size) {
                select_btn.setTextSize(button_size);
            }

            int button_width = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_select_rightbtn_width, -1);
            // As in the parent, match_parent equals -1 and leaves the inflated width unchanged.
            if (button_width != -1) {
                ViewGroup.LayoutParams layoutParams = select_btn.getLayoutParams();
                layoutParams.width = button_width;
                select_btn.setLayoutParams(layoutParams);
            }
            int button_height = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_select_rightbtn_height, -1);
            if (button_height != -1) {
                ViewGroup.LayoutParams layoutParams = select_btn.getLayoutParams();
                layoutParams.height = button_height;
                select_btn.setLayoutParams(layoutParams);
            }

            typedArray.recycle();
        }

        select_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //  点击事件
                if (onBtnClick != null) {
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
