package app.formatting;

import java.util.Locale;

/**
 * Locale for text sent to devices, so numbers are written the same whatever the user's locale.
 */
public final class FormatDefaults {

    public static final Locale LOCALE = Locale.US;

    private FormatDefaults() {
    }
}
