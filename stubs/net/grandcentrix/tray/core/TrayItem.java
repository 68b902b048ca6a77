package net.grandcentrix.tray.core;

/**
 * Stand-in for Tray's TrayItem (net.grandcentrix.tray, not served by a registry): one stored
 * key.
 */
public class TrayItem {

    private final String key;

    public TrayItem(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }
}
