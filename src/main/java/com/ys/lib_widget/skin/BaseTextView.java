/*
 * Text view that shows an app string resource plus a suffix, reports itself as always focused, and
 * after every skin application rebuilds its text and marks itself selected. The stored id and msg
 * let applySkin rebuild the text without the caller passing them again.
 */
package com.ys.lib_widget.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class BaseTextView extends TcnSkinTextView {

    public static final int INVALID_ID = 0;
    /**
     * 资源Id前缀:"1"
     */
    protected static final String SYSTEM_ID_PREFIX = "1";

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int mTextContentResId = INVALID_ID;
    private String msg;

    /**
     * Id 0 prints as "0" and is returned as is, but 0 equals INVALID_ID, so setSkinText treats it
     * the same as a rejected id.
     */
    public static final int checkResourceId(int resId) {
        if (Integer.toHexString(resId).startsWith(SYSTEM_ID_PREFIX)) {
            return INVALID_ID;
        }

        return resId;
    }

    public void setSkinText(int resId, String msg) {
        mTextContentResId = checkResourceId(resId);
        this.msg = msg;
        // With an invalid id the current text is left untouched, but msg is still stored and used
        // by the next applySkin.
        if (mTextContentResId != INVALID_ID) {

            String skinText = Util.getSkinText(getContext(),mTextContentResId);
            if(!TextUtils.isEmpty(skinText)){
                setText(skinText+msg);
            } else {
                setText(getContext().getResources().getText(mTextContentResId) + msg);
            }
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        setSkinText(mTextContentResId,msg);
        // Runs after the text is rebuilt, so each skin switch leaves the view selected.
        setSelected(true);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
