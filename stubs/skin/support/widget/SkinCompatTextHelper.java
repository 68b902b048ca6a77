/*
 * Stand-in for the skin-support library's text helper (not served by any registry): keeps the
 * android:textColor resource a skin view was given and sets it again from the active skin.
 */
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

class SkinCompatTextHelper {
    private final TextView mView;
    private int mTextColorResId = SkinCompatHelper.INVALID_ID;

    SkinCompatTextHelper(TextView view, AttributeSet attrs, int defStyleAttr) {
        mView = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor}, defStyleAttr, 0);
        mTextColorResId = SkinCompatHelper.checkResourceId(a.getResourceId(0, SkinCompatHelper.INVALID_ID));
        a.recycle();
        SkinCompatManager.getInstance().addObserver(view.getContext(), (SkinCompatSupportable) view);
    }

    void applySkin() {
        if (mTextColorResId != SkinCompatHelper.INVALID_ID) {
            mView.setTextColor(SkinCompatResources.getInstance().getColorStateList(mView.getContext(), mTextColorResId));
        }
    }
}
