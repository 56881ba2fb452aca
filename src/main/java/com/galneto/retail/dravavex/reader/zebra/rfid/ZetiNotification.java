/*
 * Splits a notification into comma-separated key:value parts and looks values up by key, giving
 * null or 0 when the key is absent.
 */
package com.galneto.retail.dravavex.reader.zebra.rfid;

import java.util.Arrays;

public class ZetiNotification implements ZetiMessage {
    private final String[] parts;

    public ZetiNotification(String notification) {
        parts = notification.split(",");
    }

    public int getInt(String key) {
        String value = getString(key);
        return value != null ? Integer.parseInt(value) : 0;
    }

    public String getString(String key) {
        for (String part : parts) {
            // Requiring the colon stops "Id" from matching "IdX:"; for "A:1,B:x", getString("B")
            // returns "x", and the first matching part wins.
            if (part.startsWith(key + ":")) {
                int pos = part.indexOf(':');
                return part.substring(pos + 1);
            }
        }
        return null;
    }

    public String getType() {
        return getString("Notification");
    }

    @Override
    public String toString(){
        return Arrays.toString(parts);
    }

}
