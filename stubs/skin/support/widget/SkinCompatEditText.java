/*
 * Stand-in for the skin-support library's SkinCompatEditText (not served by any registry):
 * an AppCompatEditText that sets its text colour again from the active skin in applySkin().
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SkinCompatEditText extends AppCompatEditText implements SkinCompatSupportable {
    private final SkinCompatTextHelper mTextHelper;

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextHelper = new SkinCompatTextHelper(this, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (mTextHelper != null) {
            mTextHelper.applySkin();
        }
    }
}
