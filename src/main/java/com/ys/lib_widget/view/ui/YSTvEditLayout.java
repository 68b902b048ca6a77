/*
 * Lays out a label TextView and an EditText in this LinearLayout, inflated by initView through the
 * overridable inflateXml. The attribute constructor reads the YSTvEditLayout attributes into
 * locals and recycles the array. It then pushes those values through the public setter helpers,
 * which subclasses reuse for their own views. Any layout a subclass inflates must still contain
 * the ids tv_title and tv_edittext, because initView looks them up after inflating. The one- and
 * three-argument constructors only inflate and look up the views, leaving all styling to the
 * caller.
 */
package com.ys.lib_widget.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ys.lib_widget.R;

public class YSTvEditLayout extends LinearLayout {
    protected TextView tv_text;
    protected EditText tv_edittext;

    public YSTvEditLayout(Context context) {
        super(context);
        initView(context);
    }

    public YSTvEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        Log.d("haha123", "YSTvEditLayout运行");
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.YSTvEditLayout);
        String textword = arr.getString(R.styleable.YSTvEditLayout_textword);
        int textcolor = arr.getColor(R.styleable.YSTvEditLayout_textColor, Color.WHITE);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // getDimension yields pixels, and dividing by scaledDensity turns them into sp for
        // setTextSize1. For example, 24px at a scaledDensity of 2 gives 12, and the default always
        // works out to 12sp.
        float textsize = arr.getDimension(R.styleable.YSTvEditLayout_textSize, 12 * scaledDensity) / scaledDensity;
        int editextcolor = arr.getColor(R.styleable.YSTvEditLayout_editetextColor, Color.WHITE);
        float edittextsize = arr.getDimension(R.styleable.YSTvEditLayout_edittextSize, 12 * scaledDensity) / scaledDensity;
        float textleft = arr.getDimension(R.styleable.YSTvEditLayout_textleft, 0);
        float edittextleft = arr.getDimension(R.styleable.YSTvEditLayout_edittextleft, 0);
        float edittextright = arr.getDimension(R.styleable.YSTvEditLayout_edittextright, 0);
        // WRAP_CONTENT (-2) is the float default, so an absent size becomes wrap_content after the
        // int cast in setViewWidthHeigtWeight. For weights, -1 means unset.
        float textwidth = arr.getDimension(R.styleable.YSTvEditLayout_textwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        float textheight = arr.getDimension(R.styleable.YSTvEditLayout_textheight, ViewGroup.LayoutParams.WRAP_CONTENT);
        float textweight = arr.getFloat(R.styleable.YSTvEditLayout_textweight, -1);
        float edittextwidth = arr.getDimension(R.styleable.YSTvEditLayout_edittextwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        float edittextheight = arr.getDimension(R.styleable.YSTvEditLayout_edittextheight, ViewGroup.LayoutParams.WRAP_CONTENT);
        float edittextweight = arr.getFloat(R.styleable.YSTvEditLayout_edittextweight, -1);
        // Falls back to plain text input when no inputType is given.
        int inputType = arr.getInt(R.styleable.YSTvEditLayout_inputType, InputType.TYPE_CLASS_TEXT);
        // May be null, in which case the field has no hint.
        String edittextHint = arr.getString(R.styleable.YSTvEditLayout_edittexthint);
        // The type check needs API 21. A colour value sets a solid background, and a drawable
        // reference, which reads as a string, sets a drawable. On older versions the layout's own
        // background is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int types1 = arr.getType(R.styleable.YSTvEditLayout_edittextbackground);
            if (types1 >= TypedValue.TYPE_FIRST_COLOR_INT && types1 <= TypedValue.TYPE_LAST_COLOR_INT) {
                int backgroundcolor = arr.getColor(R.styleable.YSTvEditLayout_edittextbackground, Color.WHITE);
                tv_edittext.setBackgroundColor(backgroundcolor);
            }
            if (types1 == TypedValue.TYPE_STRING) {
                int backgroundid = arr.getResourceId(R.styleable.YSTvEditLayout_edittextbackground, -1);
                tv_edittext.setBackground(getResources().getDrawable(backgroundid));
            }
        }
        arr.recycle();
        Log.d("haha123", "edittextwidth :" + edittextwidth);
        Log.d("haha123", "edittextheight :" + edittextheight);
        setTitle(tv_text, textword);
        setTitleColor(tv_text, textcolor);
        setTitleColor(tv_edittext, editextcolor);
        setTextSize1(tv_text, textsize);
        setTextSize1(tv_edittext, edittextsize);
        setLeftDistance(tv_text, textleft);
        setLeftDistance(tv_edittext, edittextleft);
        setRightDistance(tv_edittext, edittextright);
        // Both sizes are always written, so the layout XML's width and height for these views are
        // replaced even when the attributes are absent.
        setViewWidthHeigtWeight(tv_text, textwidth, textheight, textweight);
        setViewWidthHeigtWeight(tv_edittext, edittextwidth, edittextheight, edittextweight);
        tv_edittext.setInputType(inputType);
        tv_edittext.setHint(edittextHint);
    }

    public YSTvEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Truncates sizes toward zero, so 150.7px becomes 150, while -2 and -1 keep their meaning as
     * wrap_content and match_parent. A weight of -1 keeps the current weight. The cast needs
     * LinearLayout.LayoutParams, so the view must sit directly in a LinearLayout.
     */
    public void setViewWidthHeigtWeight (View view, float width, float height, float weight) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        if (weight != -1) {
            params.weight = weight;
        }
        view.setLayoutParams(params);
    }

    /**
     * 视图初始化方法
     */
    protected void initView(Context context) {
        // Inflation runs first so the lookups below can find the children. In a subclass, this
        // calls the override before the subclass's own constructor body has run.
        inflateXml(context);
        tv_text = (TextView) findViewById(R.id.tv_title);
        tv_edittext = (EditText) findViewById(R.id.tv_edittext);
    }

    /**
     * 视图填充方式
     *
     * @param context
     */
    public void inflateXml(Context context) {
        // Passing this as the root attaches the inflated children directly to this layout.
        View.inflate(context, R.layout.layout_tv_edit, this);
    }

    /**
     * 设置View距离 左方的距离
     */
    public void setLeftDistance(View view, float distance) {
        // Sets the start margin, so in right-to-left layouts the gap lands on the right side; the
        // distance is in pixels and is truncated to int.
        LinearLayout.LayoutParams btnLayoutParams = (LayoutParams) view.getLayoutParams();
        btnLayoutParams.setMarginStart((int) distance);
        view.setLayoutParams(btnLayoutParams);
    }

    /**
     * 设置View 距离 右方的距离
     */
    public void setRightDistance(View view, float distance) {
        LinearLayout.LayoutParams btnLayoutParams = (LayoutParams) view.getLayoutParams();
        // Sets the end margin, which follows layout direction the same way as setLeftDistance.
        btnLayoutParams.setMarginEnd((int) distance);
        view.setLayoutParams(btnLayoutParams);
    }

    /**
     * TextView 标题内容设置
     *
     * @param textView
     * @param title    标题内容
     */
    public void setTitle(TextView textView, String title) {
        textView.setText(title);
    }

    /**
     * TextView 标题的颜色设置
     *
     * @param textView
     * @param color    标题颜色
     */
    public void setTitleColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    /**
     * TextView 标题字体大小设置
     *
     * @param textView
     * @param textSize
     */
    public void setTextSize1(TextView textView, float textSize) {
        // Always interprets textSize as sp, which is why the constructors convert attribute pixels
        // back to sp before calling this.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public TextView getTv_text() {
        return tv_text;
    }

    public EditText getTv_edittext() {
        return tv_edittext;
    }
}
