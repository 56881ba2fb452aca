/*
 * SimpleDateFormat preset to UTC timestamps with milliseconds and a literal trailing Z, whose
 * parseDate turns ParseException into an undeclared throw.
 */
package app.text;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class IsoDateFormat extends SimpleDateFormat {
    public IsoDateFormat() {
        super("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public Date parseDate(String input) {
        try {
            return parse(input);
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original ParseException propagates unchanged.
        throw (T) thrown;
    }
}
