/*
 * Edit text with the skin behaviour of TcnSkinEditText and nothing added; each constructor only
 * forwards its arguments.
 */
package com.ys.lib_widget.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class BaseEditView extends TcnSkinEditText {
    public BaseEditView(Context context) {
        super(context);
    }

    public BaseEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
