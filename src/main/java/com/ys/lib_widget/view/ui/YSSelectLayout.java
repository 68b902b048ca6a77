/*
 * Compound view made of a title, a text box and an arrow; tapping the box opens a SelectDialog
 * built from the strings given to setListAndTitle. The constructor inflates layout_select into
 * this LinearLayout and then applies YSStyle XML attributes, each only when present. The box's
 * current text is passed to the dialog as the preselected value, so a matching entry opens
 * checked. After a pick, the chosen title replaces the box text and is forwarded to the optional
 * OnDialogClickListener. Subclasses call this constructor first and inflate their own layouts
 * after it.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ys.lib_widget.R;
import com.ys.lib_widget.view.dialog.SelectDialog;
import com.ys.lib_widget.view.model.SelectModel;

import java.util.List;

public class YSSelectLayout extends LinearLayout {

    TextView select_title;          //  标题
    TextView select_text;           //  选择框文本
    View select_view;               //  默认箭头

    LinearLayout select_box_layout; // 布局

    /**
     * Stays null until setListAndTitle is called; a tap before then shows a toast instead of
     * opening the dialog.
     */
    String[] strlist;               //  弹框类容
    String dialogTitle;             //  弹框标题

    public YSSelectLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_select, this, true);

        select_title = findViewById(R.id.select_title);
        select_text = findViewById(R.id.select_text);
        select_view = findViewById(R.id.select_view);
        select_box_layout = findViewById(R.id.select_box_layout);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YSStyle);

        if (null != typedArray) {
            String title_text = typedArray.getString(R.styleable.YSStyle_ys_title_text);       //  标题内容
            if (!TextUtils.isEmpty(title_text)) {
                select_title.setText(title_text);
                // The colour is read only when text is given; the default -1 as an ARGB int is
                // opaque white, so text without a colour attribute turns white.
                int title_text_color = typedArray.getColor(R.styleable.YSStyle_ys_title_text_color, -1);       //  文本颜色
                select_title.setTextColor(title_text_color);
            }

            //  文本大小
            int title_text_size = typedArray.getInt(R.styleable.YSStyle_ys_title_size, -1);
            // The size is read as a plain integer and applied through setTextSize(float), which
            // treats it as scaled pixels (sp); -1 marks the attribute as absent.
            if (title_text_size != -1) {
                select_title.setTextSize(title_text_size);
            }

            //  标题宽度
            int title_text_width = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_title_width, -1);
            // getLayoutDimension returns pixels or the codes for match_parent (-1) and
            // wrap_content (-2); because -1 is also the default, match_parent leaves the inflated
            // width in place, while pixel sizes and wrap_content are applied.
            if (title_text_width != -1) {
                ViewGroup.LayoutParams layoutParams = select_title.getLayoutParams();
                layoutParams.width = title_text_width;
                select_title.setLayoutParams(layoutParams);
            }
            //  标题高度
            int title_text_height = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_title_height, -1);
            if (title_text_height != -1) {
                ViewGroup.LayoutParams layoutParams = select_title.getLayoutParams();
                layoutParams.height = title_text_height;
                select_title.setLayoutParams(layoutParams);
            }

            //  选线框内容
            String select_text_d = typedArray.getString(R.styleable.YSStyle_ys_select_tv_text);
            if (!TextUtils.isEmpty(select_text_d)) {
                select_text.setText(select_text_d);
                int select_text_color = typedArray.getColor(R.styleable.YSStyle_ys_select_tv_text_color, -1);
                select_text.setTextColor(select_text_color);
            }

            //  文本大小
            int select_text_size = typedArray.getInt(R.styleable.YSStyle_ys_select_tv_size, -1);
            if (select_text_size != -1) {
                select_text.setTextSize(select_text_size);
            }
            //  宽度
            int select_text_width = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_select_tv_width, -1);
            if (select_text_width != -1) {
                ViewGroup.LayoutParams layoutParams = select_text.getLayoutParams();
                layoutParams.width = select_text_width;
                select_text.setLayoutParams(layoutParams);
            }
            //  高度
            int select_text_height = typedArray.getLayoutDimension(R.styleable.YSStyle_ys_select_tv_height, -1);
            if (select_text_height != -1) {
                ViewGroup.LayoutParams layoutParams = select_text.getLayoutParams();
                layoutParams.height = select_text_height;
                select_text.setLayoutParams(layoutParams);
            }

            //  默认箭头背景
            int select_view_background = typedArray.getResourceId(R.styleable.YSStyle_ys_select_view_background, -1);
            // getResourceId returns the -1 default when the attribute is missing, leaving the
            // background from the layout file.
            if (-1 != select_view_background) {
                Drawable drawable = getResources().getDrawable(select_view_background);
                select_view.setBackground(drawable);
            }
            //  默认选择框背景
            int select_box_background = typedArray.getResourceId(R.styleable.YSStyle_ys_select_box_background, -1);
            if (-1 != select_box_background) {
                Drawable drawable = getResources().getDrawable(select_box_background);
                select_box_layout.setBackground(drawable);
            }

            // Returns the array to the framework pool; no attribute may be read after this call.
            typedArray.recycle();
        }

        //  点击事件
        select_box_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //  调用  Dialog
                if (null == strlist) {
                    Toast.makeText(context, "请填入选择类容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The box's current text becomes the dialog's preselected value, and dialogTitle
                // may still be null if only the list was set.
                SelectDialog dialog = new SelectDialog(context, strlist, select_text.getText().toString(), dialogTitle, new SelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(int position, List<SelectModel> list) {
                        if (null != select_text) {
                            // Writes the picked title into the box, so the next dialog opens with
                            // that entry checked.
                            select_text.setText(list.get(position).getTitle());
                        }
                        if (null != onDialogClickListener) {
                            // The listener is optional; without one, the pick only updates the box
                            // text.
                            onDialogClickListener.ClickListener(position, list);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    OnDialogClickListener onDialogClickListener;

    public interface OnDialogClickListener {
        void ClickListener(int position, List<SelectModel> list);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Also changes which entry the next dialog shows as checked, since the box text is passed as
     * the preselected value.
     */
    public void setSelectText(String text) {
        if (null != select_text) {
            select_text.setText(text);
        }
    }


    public TextView getSelect_title() {
        return select_title;
    }

    public TextView getSelect_text() {
        return select_text;
    }

    public View getSelect_view() {
        return select_view;
    }

    /**
     * Must be called before the user taps the box; the array is kept by reference, so later
     * changes to it show in the next dialog.
     */
    public void setListAndTitle(String title, String[] list) {
        this.strlist = list;
        this.dialogTitle = title;
    }
}
