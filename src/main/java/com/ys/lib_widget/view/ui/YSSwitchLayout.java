/*
 * Shows a titled switch row inflated from layout_switch and styles the title and the switch from
 * the YSStyle XML attributes in the constructor. Each attribute is applied only when present, with
 * -1 or an empty string counting as unset, so otherwise the inflated layout's values stand. After
 * construction, callers drive the switch through setSwitchChecked and setSwitchClickListener, or
 * take the child views from the getters.
 */
package com.ys.lib_widget.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ys.lib_widget.R;

public class YSSwitchLayout extends RelativeLayout {

    TextView tv_switch_title;
    Switch switch_item;

    public YSSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_switch, this, true);
        tv_switch_title = (TextView) findViewById(R.id.tv_switch_title);
        switch_item = (Switch) findViewById(R.id.switch_item);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.YSStyle);
        // 设置开关标题
        if (arr != null) {
            String title_text = arr.getString(R.styleable.YSStyle_ys_title_text);
            if (!TextUtils.isEmpty(title_text)) {
                tv_switch_title.setText(title_text);
                // The title colour is read only together with a non-empty title and defaults to
                // white.
                int titleColor = arr.getColor(R.styleable.YSStyle_ys_title_text_color, Color.WHITE);
                tv_switch_title.setTextColor(titleColor);
            }
            int title_size = arr.getInt(R.styleable.YSStyle_ys_title_size, -1);
            if (title_size != -1) {
                // setTextSize takes the integer as sp; for example, 18 gives 18sp.
                tv_switch_title.setTextSize(title_size);
            }
            int title_width_int = arr.getLayoutDimension(R.styleable.YSStyle_ys_title_width, -1);
            if (title_width_int != -1) {
                ViewGroup.LayoutParams params = tv_switch_title.getLayoutParams();
                params.width = title_width_int;
                tv_switch_title.setLayoutParams(params);
            }
            int title_height_int = arr.getLayoutDimension(R.styleable.YSStyle_ys_title_height, -1);
            if (title_height_int != -1) {
                ViewGroup.LayoutParams params = tv_switch_title.getLayoutParams();
                params.height = title_height_int;
                tv_switch_title.setLayoutParams(params);
            }
            int switch_width_int = arr.getLayoutDimension(R.styleable.YSStyle_ys_switch_width, -1);
            if (switch_width_int != -1) {
                // Inside this RelativeLayout subclass, LayoutParams resolves to
                // RelativeLayout.LayoutParams, so this cast holds only while the switch's layout
                // params are of that type.
                LayoutParams params = (LayoutParams) switch_item.getLayoutParams();
                params.width = switch_width_int;
                switch_item.setLayoutParams(params);
            }
            int switch_height_int = arr.getLayoutDimension(R.styleable.YSStyle_ys_switch_height, -1);
            if (switch_height_int != -1) {
                LayoutParams params = (LayoutParams) switch_item.getLayoutParams();
                params.height = switch_height_int;
                switch_item.setLayoutParams(params);
            }
            String close_text = arr.getString(R.styleable.YSStyle_ys_switch_close_text);
            if (!TextUtils.isEmpty(close_text)) {
                // The off and on labels are set independently, so one can be customised while the
                // other keeps the switch's default.
                switch_item.setTextOff(close_text);
            }
            String open_text = arr.getString(R.styleable.YSStyle_ys_switch_open_text);
            if (!TextUtils.isEmpty(open_text)) {
                switch_item.setTextOn(open_text);
            }
            arr.recycle();
        }
    }

    /**
     * 设置开关的是否开启
     *
     * @param ischecked
     */
    public void setSwitchChecked(boolean ischecked) {
        // If a listener is already registered, it fires when this call changes the state.
        switch_item.setChecked(ischecked);
    }

    /**
     * 设置开关的点击事件，在参数onCheckedChangeListener 中处理即可
     *
     * @param onCheckedChangeListener
     */
    public void setSwitchClickListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // A null listener is ignored rather than clearing the current one, so this method cannot
        // remove a listener once one is set.
        if (onCheckedChangeListener != null) {
            switch_item.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public TextView getTv_switch_title() {
        return tv_switch_title;
    }

    public Switch getSwitch_item() {
        return switch_item;
    }
}
