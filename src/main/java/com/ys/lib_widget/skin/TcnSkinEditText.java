/*
 * Skin-aware edit text with an extra CustomTextHelper. The helper reads the view's attributes once
 * in the three-argument constructor and is run again each time the parent finishes applying a
 * skin.
 */
package com.ys.lib_widget.skin;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatEditText;

public class TcnSkinEditText extends SkinCompatEditText {

    public TcnSkinEditText(Context context) {
        this(context, null);
    }

    public TcnSkinEditText(Context context, AttributeSet attrs) {
        // The shorter constructors route here with editTextStyle, so every instance builds
        // customTextHelper.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    CustomTextHelper customTextHelper;

    public TcnSkinEditText(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        customTextHelper = CustomTextHelper.create(this);
        customTextHelper.loadFromAttributes(attrs, defStyleAttr);
    }


    /**
     * 修改文字完后，重新应用文字颜色
     */
    @Override
    public void applySkin() {
        super.applySkin();
        // The field is still null while the parent constructor runs, so this check keeps any
        // applySkin reached from there from failing.
        if (customTextHelper != null) {
            customTextHelper.applySkin();
        }
    }
}
