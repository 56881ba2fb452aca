package app.label;

import kotlin.text.StringsKt;

public final class BoxCodeFormatter {
    public static final BoxCodeFormatter INSTANCE = new BoxCodeFormatter();

    private BoxCodeFormatter() {}

    /**
     * Dashes are dropped and only the last six characters are kept: "12-34" gives "001-234", and
     * "1234567" gives "234-567".
     */
    public final String formatBoxCode(String boxCode) {
        String boxPart = StringsKt.replace(boxCode, "-", "", false);

        // Pad with leading zeros up to at least 6 characters
        String modifiedBoxPart = StringsKt.padStart(boxPart, 6, '0');

        // Extract the first half of the last 6 characters
        String firstHalf = modifiedBoxPart.substring(
                modifiedBoxPart.length() - 6,
                modifiedBoxPart.length() - 3);

        // Extract the second half of the last 6 characters
        String secondHalf = modifiedBoxPart.substring(
                modifiedBoxPart.length() - 3,
                modifiedBoxPart.length());

        // Return the formatted string with the dash
        return firstHalf + "-" + secondHalf;
    }
}
