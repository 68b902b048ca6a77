/*
 * Extends the label-and-edit-text row with a button by swapping in layout_tv_edit_btn through the
 * inflateXml override, which the parent constructor calls. The parent constructor styles the label
 * and the edit field. This constructor then reads the YSTvEditLayoutBtn attributes and applies
 * them to the button through the parent's setter helpers. Button clicks reach the OnBtnClick
 * callback held in onBtnClick.
 */
package com.ys.lib_widget.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ys.lib_widget.R;

public class YSTvEditBtnLayout extends YSTvEditLayout {
    /**
     * Assigned inside the parent constructor through inflateXml, before this class's field setup
     * runs. It must stay without an initializer, or that assignment would be overwritten with null
     * once super returns.
     */
    protected Button button;
    protected OnBtnClick onBtnClick;

    /**
     * Only inflates and looks up the views, with no styling or click handler, so here
     * setBtnClickListener is what wires the button.
     */
    public YSTvEditBtnLayout(Context context) {
        super(context);
    }

    public YSTvEditBtnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.YSTvEditLayoutBtn);
        String btnword = arr.getString(R.styleable.YSTvEditLayoutBtn_buttonword);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts pixels back to sp for setTextSize1; for example, 36px at a scaledDensity of 3
        // gives 12. The default always works out to 12sp.
        float buttontextsize = arr.getDimension(R.styleable.YSTvEditLayoutBtn_buttontextsize, 12 * scaledDensity) / scaledDensity;
        int btntextColor = arr.getColor(R.styleable.YSTvEditLayoutBtn_buttontextColor, Color.WHITE);
        float buttonwidth = arr.getDimension(R.styleable.YSTvEditLayoutBtn_buttonwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        float buttonheight = arr.getDimension(R.styleable.YSTvEditLayoutBtn_buttonheight, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The defaults are 60 raw pixels of start and end margin, without density scaling.
        float buttonleft = arr.getDimension(R.styleable.YSTvEditLayoutBtn_buttonleft, 60);
        float buttonright = arr.getDimension(R.styleable.YSTvEditLayoutBtn_buttonright, 60);
        float buttonweight = arr.getFloat(R.styleable.YSTvEditLayoutBtn_buttonweight, -1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int types = arr.getType(R.styleable.YSTvEditLayoutBtn_buttonwidth);
        }
        // getType needs API 21, so on older versions the background attribute is never applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int types = arr.getType(R.styleable.YSTvEditLayoutBtn_buttonbackground);
            // A colour literal or colour resource is one of the TYPE_INT_COLOR_* types. A drawable
            // reference resolves to a file path string, so it takes the TYPE_STRING branch.
            if (types >= TypedValue.TYPE_FIRST_COLOR_INT && types <= TypedValue.TYPE_LAST_COLOR_INT) {
                int backgroundcolor = arr.getColor(R.styleable.YSTvEditLayoutBtn_buttonbackground, Color.WHITE);
                button.setBackgroundColor(backgroundcolor);
            }
            if (types == TypedValue.TYPE_STRING) {
                int backgroundid = arr.getResourceId(R.styleable.YSTvEditLayoutBtn_buttonbackground, -1);
                button.setBackground(getResources().getDrawable(backgroundid));
            }
        }
        arr.recycle();
        // These helper calls can run after recycle because they use only the values already copied
        // out of arr.
        setTitle(button, btnword);
        setTextSize1(button, buttontextsize);
        setTitleColor(button, btntextColor);
        setLeftDistance(button, buttonleft);
        setRightDistance(button, buttonright);
        // Width and height default to WRAP_CONTENT, and a weight of -1 keeps the button's current
        // weight.
        setViewWidthHeigtWeight(button, buttonwidth, buttonheight, buttonweight);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClick != null) {
                    onBtnClick.onClick();
                }
            }
        });
    }

    public YSTvEditBtnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateXml(Context context) {
        View.inflate(context, R.layout.layout_tv_edit_btn, this);
        button = findViewById(R.id.button);
    }

    public Button getButton() {
        return button;
    }

    public void setBtnClickListener(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
        // Also registers a handler itself, because the one- and three-argument constructors leave
        // the button without one.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YSTvEditBtnLayout.this.onBtnClick != null) {
                    YSTvEditBtnLayout.this.onBtnClick.onClick();
                }
            }
        });
    }

    public interface OnBtnClick {
        void onClick();
    }
}
