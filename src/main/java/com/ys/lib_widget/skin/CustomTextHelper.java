package com.ys.lib_widget.skin;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.widget.SkinCompatHelper;

/**
 * Keeps the string resource a skin view was given in its layout (android:text="@string/...") and
 * sets the text again from the active skin on each skin change. Without a skin, or when the skin
 * has no such string, the app's own string is used.
 */
public class CustomTextHelper {

    private final TextView mView;
    private int mTextResId = SkinCompatHelper.INVALID_ID;

    private CustomTextHelper(TextView view) {
        mView = view;
    }

    public static CustomTextHelper create(TextView view) {
        return new CustomTextHelper(view);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text}, defStyleAttr, 0);
        mTextResId = SkinCompatHelper.checkResourceId(a.getResourceId(0, SkinCompatHelper.INVALID_ID));
        a.recycle();
        applySkin();
    }

    public void applySkin() {
        if (mTextResId == SkinCompatHelper.INVALID_ID) {
            return;
        }
        String skinText = Util.getSkinText(mView.getContext(), mTextResId);
        mView.setText(TextUtils.isEmpty(skinText) ? mView.getContext().getText(mTextResId) : skinText);
    }
}
