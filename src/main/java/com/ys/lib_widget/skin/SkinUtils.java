/*
 * Static helpers around the skin library. They switch to a skin from a file path or from the app's
 * assets, restore the default skin, and read a string or string array from the active skin. Each
 * lookup maps the id into the loaded skin and falls back to the app's own resources when no
 * mapping is found. Every lookup dereferences TcnBaseApplication.ApplicationContext, so it must be
 * set first.
 */
package com.ys.lib_widget.skin;

import android.content.res.Resources;

import com.ys.lib_widget.TcnBaseApplication;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinUtils {

    public static final int INVALID_ID = 0;

    /**
     * Shared by both getters as scratch state; each lookup sets it and resets it to INVALID_ID
     * before returning.
     */
    private static int mTextResId = INVALID_ID;



    /**
     * 切换皮肤
     * @param skinPath 皮肤路径
     */
    public static void loadSkinsToSdcard(final String skinPath){
        SkinCompatManager.getInstance().loadSkin(skinPath, null, Integer.MAX_VALUE);
    }

    /**
     * 切换apk包中皮肤
     *
     * @param skinPath 皮肤路径
     */
    public static void loadSkinsToAssets(final String skinPath) {
        SkinCompatManager.getInstance().loadSkin(skinPath, 0);
    }

    /**
     * 恢复默认皮肤
     */
    public static void restoreDefaultTheme() {
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }


    public static String getSkinString(int resId) {

        String value = "";

        // Ids that SkinCompatHelper.checkResourceId rejects come back as INVALID_ID and take the
        // plain resource read below, which uses the unmodified resId.
        mTextResId = SkinCompatHelper.checkResourceId(resId);

        if (mTextResId != INVALID_ID) {

            // A targetId of INVALID_ID sends the read to the app's own resources instead of the
            // skin's.
            final int targetId = SkinCompatResources.getInstance().getTargetResId(TcnBaseApplication.ApplicationContext, mTextResId);

            if (targetId != INVALID_ID) {
                Resources skinResource = SkinCompatResources.getInstance().getSkinResources();
                value = skinResource.getString(targetId);
            } else {
                value = TcnBaseApplication.ApplicationContext.getResources().getString(mTextResId);
            }

        } else {

            // 系统资源不走皮肤，直接按原Id读取
            value = TcnBaseApplication.ApplicationContext.getResources().getString(resId);
        }

        mTextResId = INVALID_ID;

        return value;
    }


    /**
     * Follows getSkinString step for step but returns a string array.
     */
    public static String[] getSkinArrayString(int resId) {

        String[] value = null;

        mTextResId = SkinCompatHelper.checkResourceId(resId);

        if (mTextResId != INVALID_ID) {

            final int targetId = SkinCompatResources.getInstance().getTargetResId(TcnBaseApplication.ApplicationContext, mTextResId);

            if (targetId != INVALID_ID) {
                Resources skinResource = SkinCompatResources.getInstance().getSkinResources();
                value = skinResource.getStringArray(targetId);
            } else {
                value = TcnBaseApplication.ApplicationContext.getResources().getStringArray(mTextResId);
            }

        } else {

            // 系统资源不走皮肤，直接按原Id读取
            value = TcnBaseApplication.ApplicationContext.getResources().getStringArray(resId);
        }

        mTextResId = INVALID_ID;

        return value;
    }
}
