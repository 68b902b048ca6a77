package net.grandcentrix.tray.core;

/**
 * Stand-in for Tray's TrayItem (net.grandcentrix.tray, not served by a registry): one stored
 * key with its value.
 */
public class TrayItem {

    private final String key;
    private final String value;

    public TrayItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key() {
        return key;
    }
}
