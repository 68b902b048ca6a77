/*
 * Builds a compound row with a left button, a centre image and a right button, inflated from
 * layout_skin_item into this RelativeLayout. The constructor reads the SkinItemLayout XML
 * attributes and applies each one only when it is present, so anything not set in XML keeps the
 * value the inflated layout gives. Both buttons get click handlers once, in the constructor. Those
 * handlers read btnClickListener at click time, so setBtnOnClickListener may be called at any
 * point after construction. The getters hand out the inflated child views for further changes in
 * code.
 */
package com.ys.lib_widget.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ys.lib_widget.R;

public class YSSkinItemLayout extends RelativeLayout {

    private Button btn_left, btn_right;
    private ImageView img_center;
    /**
     * Read on each click by both button handlers; while it is null, clicks on either button do
     * nothing.
     */
    private BtnClickListener btnClickListener;

    public interface BtnClickListener {
        void leftClickListener();

        void rightClickListener();
    }

    public YSSkinItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the findViewById calls, because the three children exist only
        // once layout_skin_item has been attached to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_skin_item, this, true);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_right = (Button) findViewById(R.id.btn_right);
        img_center = (ImageView) findViewById(R.id.img_center);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinItemLayout);
        if (ta != null) {
            // 背景
            int backgroundId = ta.getResourceId(R.styleable.SkinItemLayout_background_color, -1);
            if (backgroundId != -1) {
                this.setBackgroundResource(backgroundId);
            }
            // 中图属性设置
            int image_width = ta.getLayoutDimension(R.styleable.SkinItemLayout_image_width, -1);
            if (image_width != -1) {
                ViewGroup.LayoutParams image_params = img_center.getLayoutParams();
                image_params.width = image_width;
                img_center.setLayoutParams(image_params);
            }
            int image_height = ta.getLayoutDimension(R.styleable.SkinItemLayout_image_height, -1);
            if (image_height != -1) {
                ViewGroup.LayoutParams image_params = img_center.getLayoutParams();
                image_params.height = image_height;
                img_center.setLayoutParams(image_params);
            }
            // Values 1 to 8 map to the scale types below; for example, 4 gives CENTER_CROP. Any
            // other value that is not -1, such as 0 or 9, falls back to CENTER_INSIDE.
            int image_scalerype = ta.getInt(R.styleable.SkinItemLayout_image_scaletype, -1);
            if (image_scalerype != -1) {
                switch (image_scalerype) {
                    case 1:
                        img_center.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        break;
                    case 2:
                        img_center.setScaleType(ImageView.ScaleType.FIT_XY);
                        break;
                    case 3:
                        img_center.setScaleType(ImageView.ScaleType.CENTER);
                        break;
                    case 4:
                        img_center.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        break;
                    case 5:
                        img_center.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        break;
                    case 6:
                        img_center.setScaleType(ImageView.ScaleType.FIT_START);
                        break;
                    case 7:
                        img_center.setScaleType(ImageView.ScaleType.FIT_END);
                        break;
                    case 8:
                        img_center.setScaleType(ImageView.ScaleType.MATRIX);
                        break;
                    default:
                        img_center.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        break;
                }
            }
            int image_src = ta.getResourceId(R.styleable.SkinItemLayout_image_src, -1);
            if (image_src != -1) {
                img_center.setImageResource(image_src);
            }
            // 左按钮设置
            Boolean leftbtn_visible = ta.getBoolean(R.styleable.SkinItemLayout_left_button_visible, true);
            if (leftbtn_visible) {
                btn_left.setVisibility(VISIBLE);
            } else {
                btn_left.setVisibility(INVISIBLE);
            }
            String left_text = ta.getString(R.styleable.SkinItemLayout_left_button_text);
            // The colour attribute is read only when text is given and defaults to white, so a
            // colour set without text is ignored.
            if (!TextUtils.isEmpty(left_text)) {
                btn_left.setText(left_text);
                int text_color = ta.getColor(R.styleable.SkinItemLayout_left_button_text_color, Color.WHITE);
                btn_left.setTextColor(text_color);
            }
            // The size is read as a plain integer and passed to setTextSize, which treats it as
            // scaled pixels; for example, 16 gives 16sp.
            int left_textsize = ta.getInt(R.styleable.SkinItemLayout_left_button_size, -1);
            if (left_textsize != -1) {
                btn_left.setTextSize(left_textsize);
            }
            int left_btn_back_id = ta.getResourceId(R.styleable.SkinItemLayout_left_button_background, -1);
            if (left_btn_back_id != -1) {
                btn_left.setBackground(getResources().getDrawable(left_btn_back_id));
            }
            int left_button_width = ta.getLayoutDimension(R.styleable.SkinItemLayout_left_button_width, -1);
            if (left_button_width != -1) {
                ViewGroup.LayoutParams left_button_params = btn_left.getLayoutParams();
                left_button_params.width = left_button_width;
                btn_left.setLayoutParams(left_button_params);
            }
            int left_button_height = ta.getLayoutDimension(R.styleable.SkinItemLayout_left_button_height, -1);
            if (left_button_height != -1) {
                ViewGroup.LayoutParams left_button_params = btn_left.getLayoutParams();
                left_button_params.height = left_button_height;
                btn_left.setLayoutParams(left_button_params);
            }
            // 右按钮设置
            Boolean rightbtn_visible = ta.getBoolean(R.styleable.SkinItemLayout_right_button_visible, true);
            if (rightbtn_visible) {
                btn_right.setVisibility(VISIBLE);
            } else {
                btn_right.setVisibility(INVISIBLE);
            }
            String right_text = ta.getString(R.styleable.SkinItemLayout_right_button_text);
            if (!TextUtils.isEmpty(right_text)) {
                btn_right.setText(right_text);
                int text_color = ta.getColor(R.styleable.SkinItemLayout_right_button_text_color, Color.WHITE);
                btn_right.setTextColor(text_color);
            }
            int right_btn_back_id = ta.getResourceId(R.styleable.SkinItemLayout_right_button_background, -1);
            if (right_btn_back_id != -1) {
                btn_right.setBackground(getResources().getDrawable(right_btn_back_id));
            }
            int right_textsize = ta.getInt(R.styleable.SkinItemLayout_right_button_size, -1);
            if (right_textsize != -1) {
                btn_right.setTextSize(right_textsize);
            }
            int right_button_width = ta.getLayoutDimension(R.styleable.SkinItemLayout_right_button_width, -1);
            if (right_button_width != -1) {
                ViewGroup.LayoutParams right_button_params = btn_right.getLayoutParams();
                right_button_params.width = right_button_width;
                btn_right.setLayoutParams(right_button_params);
            }
            int right_button_height = ta.getLayoutDimension(R.styleable.SkinItemLayout_right_button_height, -1);
            if (right_button_height != -1) {
                ViewGroup.LayoutParams right_button_params = btn_right.getLayoutParams();
                right_button_params.height = right_button_height;
                btn_right.setLayoutParams(right_button_params);
            }
            // Recycled only after the last attribute read; ta must not be used past this point.
            ta.recycle();
        }
        // Registered once here. Because the listener field is read on each click, replacing the
        // callback later needs no re-registration.
        btn_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    btnClickListener.leftClickListener();
                }
            }
        });
        btn_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    btnClickListener.rightClickListener();
                }
            }
        });
    }

    /**
     * Replaces the single callback shared by both buttons; passing null silences them.
     */
    public void setBtnOnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public Button getBtn_left() {
        return btn_left;
    }

    public Button getBtn_right() {
        return btn_right;
    }

    public ImageView getImg_center() {
        return img_center;
    }
}
