/*
 * Skips the body of a JSON string without building it, and exposes that skipping through the
 * shared INSTANCE and the ReadObject returned by getSkipper. The reader must sit on the opening
 * quote, because reading stops at the first unescaped quote after it.
 */
package json.article;

import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;

public final class StringSkipper {
    public static final StringSkipper INSTANCE = new StringSkipper();
    /**
     * Yields Boolean true when a string was skipped and false when the value was JSON null.
     */
    private static final JsonReader.ReadObject skipper = reader -> skipValue(reader) != Boolean.FALSE;
    private static final JsonWriter.WriteObject writer = new NoopListener();

    private StringSkipper() {}

    private static final Boolean skipValue(JsonReader reader) throws java.io.IOException {
        boolean isNull = reader.wasNull();
        if (!isNull) {
            INSTANCE.skipToClosingQuote(reader);
        }
        return !isNull;
    }

    // Reads up to the next quote that is not escaped by a backslash.
    private final void skipToClosingQuote(JsonReader reader) throws java.io.IOException {
        byte value = reader.read();
        boolean inEscape = false;
        while (value != 34 || inEscape) {
            // A backslash starts an escape only when it is not itself escaped. In a\"b" the
            // escaped quote is passed over, while in \\" the second backslash clears the flag and
            // the following quote ends the loop.
            inEscape = inEscape == false && value == 92;
            value = reader.read();
        }
    }

    public final JsonReader.ReadObject getSkipper() {
        return skipper;
    }
}
