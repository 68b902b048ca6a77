/*
 * Stand-in for the skin-support library's SkinCompatTextView (not served by any registry):
 * an AppCompatTextView that sets its text colour again from the active skin in applySkin().
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {
    private final SkinCompatTextHelper mTextHelper;

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
