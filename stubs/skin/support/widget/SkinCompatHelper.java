/*
 * Stand-in for the skin-support library's SkinCompatHelper (not served by any registry).
 * Framework ids (hex form starting with "1", e.g. 0x1040000) are never skinned: they give 0.
 */
package skin.support.widget;

public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    public static int checkResourceId(int resId) {
        return Integer.toHexString(resId).startsWith("1") ? INVALID_ID : resId;
    }
}
