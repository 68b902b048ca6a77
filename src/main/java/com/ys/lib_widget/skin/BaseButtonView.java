/*
 * Button that shows an app string resource plus a suffix, and shows both again when the skin
 * changes. setSkinText stores the id and the suffix. applySkin calls it again after the parent's
 * re-skin, so the text follows the active skin.
 */
package com.ys.lib_widget.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class BaseButtonView extends TcnSkinButton {

    public static final int INVALID_ID = 0;
    /**
     * 资源Id前缀:"1"
     */
    protected static final String SYSTEM_ID_PREFIX = "1";

    public BaseButtonView(Context context) {
        super(context);
    }

    public BaseButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int mTextContentResId = INVALID_ID;
    private String msg;

    /**
     * An id whose hex form starts with "1" is rejected. 0x01040000 prints as "1040000" and yields
     * 0, while 0x7f0a0012 prints as "7f0a0012" and is returned unchanged.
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
        if (mTextContentResId != INVALID_ID) {

            String skinText = Util.getSkinText(getContext(),mTextContentResId);
            if(!TextUtils.isEmpty(skinText)){
                // Skin text is used when Util.getSkinText returns something non-empty, otherwise
                // the app resource's text. A null msg is appended as the text "null".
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
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
