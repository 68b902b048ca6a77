package com.ys.lib_widget.skin;

import android.content.Context;

import skin.support.content.res.SkinCompatResources;

public class Util {

    /**
     * The string the active skin holds under the name of resId, or null when no skin is loaded or
     * the skin has no such string.
     */
    public static String getSkinText(Context context, int resId) {
        int targetId = SkinCompatResources.getInstance().getTargetResId(context, resId);
        if (targetId == 0) {
            return null;
        }
        return SkinCompatResources.getInstance().getSkinResources().getString(targetId);
    }
}
