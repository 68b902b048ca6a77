/*
 * Stand-in for the skin-support library's SkinCompatResources (not served by any registry).
 * Maps an app resource id to the entry of the same type and name in the loaded skin; with no skin
 * loaded (or no such entry) the id is 0 and the app's own resource is used.
 */
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

public class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();
    private Resources mResources;
    private String mSkinPkgName;

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** Set by SkinCompatManager; null resources mean the default (the app's own) skin. */
    public void setSkinResources(Resources resources, String pkgName) {
        mResources = resources;
        mSkinPkgName = pkgName;
    }

    public Resources getSkinResources() {
        return mResources;
    }

    public int getTargetResId(Context context, int resId) {
        if (mResources == null) {
            return 0;
        }
        try {
            Resources appRes = context.getResources();
            return mResources.getIdentifier(appRes.getResourceEntryName(resId),
                    appRes.getResourceTypeName(resId), mSkinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public ColorStateList getColorStateList(Context context, int resId) {
        int targetId = getTargetResId(context, resId);
        return targetId != 0 ? mResources.getColorStateList(targetId, null)
                : context.getResources().getColorStateList(resId, context.getTheme());
    }
}
