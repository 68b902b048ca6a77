/*
 * Looks up resource IDs by name at runtime in the calling app's own package, with one helper per
 * resource type, through Resources.getIdentifier. The last three helpers return the ID they are
 * given unchanged.
 */
package com.ys.lib_widget.utils;

import android.content.Context;

public class ResourceUtil {

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so callers must check
     * for 0 before using the result. The same holds for every lookup below.
     */
    public static int getLayoutId(Context context,  String resName) {
        return context.getResources().getIdentifier(resName, "layout", context.getPackageName());
    }

    public static int getStringId(Context context,  String resName) {
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }

    public static int getDrawableId(Context context,  String resName) {
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    public static int getStyleId(Context context,  String resName) {
        return context.getResources().getIdentifier(resName, "style", context.getPackageName());
    }

    public static int getId(Context context,  String resName) {
        return context.getResources().getIdentifier(resName, "id", context.getPackageName());
    }

    public static int getColorId(Context context,  String resName) {
        return context.getResources().getIdentifier(resName, "color", context.getPackageName());
    }

    public static int getArrayId(Context context,  String resName) {
        return context.getResources().getIdentifier(resName, "array", context.getPackageName());
    }

    /**
     * Same lookup as getDrawableId, under the drawable type.
     */
    public static int getImg(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    /**
     * Pass-through: returns its argument as given, with no lookup.
     */
    public static int getAnimResourceID(int resourceID){
        return resourceID;
    }
    public static int getLayoutResourceID(int resourceID){
        return resourceID;
    }
    public static int getStyleResourceID(int resourceID){
        return resourceID;
    }
}
