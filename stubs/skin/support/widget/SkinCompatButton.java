/*
 * Stand-in for the skin-support library's SkinCompatButton (not served by any registry):
 * an AppCompatButton that sets its text colour again from the active skin in applySkin().
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SkinCompatButton extends AppCompatButton implements SkinCompatSupportable {
    private final SkinCompatTextHelper mTextHelper;

    public SkinCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
