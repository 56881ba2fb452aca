/*
 * Splits a comma-separated response of key:value parts once in the constructor, then looks up
 * values by key on each call.
 */
package app.rfid4;

import java.util.Arrays;

public class KeyValueResponse implements KeyValueSource {
    private final String[] parts;

    public KeyValueResponse(String response) {
        this.parts = response.split(",");
    }

    public int getInt(String key) {
        String value = getString(key);
        // A missing key reads as 0, while a value that is present but not numeric makes parseInt
        // throw.
        if (value == null) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    @Override
    public String getString(String key) {
        // Parts have the form "key:value"
        for (String part : this.parts) {
            // The key must match the start of a part exactly, with no trimming, so "Power" does
            // not match "PowerLevel:5". When several parts match, the first one wins.
            if (part.startsWith(key + ":")) {
                int indexOf = part.indexOf(':');
                // Only the first colon separates key from value, so "Time:12:30" yields "12:30".
                return part.substring(indexOf + 1);
            }
        }
        return null;
    }

    public String notification() {
        return getString("Notification");
    }

    public String toString() {
        return Arrays.toString(this.parts);
    }
}
