package app.rfid4;

import java.util.Arrays;

public class KeyValueResponse implements KeyValueSource {
    private final String[] parts;

    public KeyValueResponse(String str) {
        // A value that contains a comma is split across two parts.
        this.parts = str.split(",");
    }

    public int getInt(String str) {
        String string = getString(str);
        if (string == null) {
            return 0;
        }
        return Integer.parseInt(string);
    }

    @Override
    public String getString(String str) {
        // Parts have the form "key:value"
        for (String str2 : this.parts) {
            // Matching on "key:" keeps a key from matching longer keys that start with it. The
            // value runs from the first colon, so any later colons stay in the value.
            if (str2.startsWith(str + ":")) {
                int indexOf = str2.indexOf(58);
                String substring = str2.substring(indexOf + 1);
                return substring;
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
