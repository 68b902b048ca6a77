/*
 * Stand-in for the skin-support library's SkinCompatSupportable (not served by any registry):
 * a view that applies the active skin again when it changes.
 */
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
