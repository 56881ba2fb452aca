/*
 * Splits one line of text into trimmed fields. A field that starts with a double quote is read as
 * quoted, so separators inside it are kept. The stateless singleton INSTANCE does the work, and
 * split$default supplies the comma separator when the default-argument mask asks for it.
 */
package app.csv;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class CsvParser {
    public static final CsvParser INSTANCE = new CsvParser();
    /**
     * Matches a quote, optional whitespace, then a comma. A quoted field is therefore closed only
     * by a comma, even when split was given another separator.
     */
    private static final Regex QUOTE_PATTERN = new Regex("\"\\s*,");

    private CsvParser() {

    }

    // Uses "," as separator when bit 2 of the mask is set.
    public static List split$default(CsvParser parser, String input, String separator, int mask, Object marker) {
        return parser.split(input, (mask & 2) != 0 ? "," : separator);
    }

    public final List split(String input, String separator) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(separator, "separator");

        // Empty input returns an empty list. Whitespace-only input also returns an empty list,
        // because the trimmed text never enters the loop.
        if (input.length() == 0) {
            return CollectionsKt.emptyList();
        }

        List fields = new ArrayList();
        String remaining = StringsKt.trim(input).toString();

        while (remaining.length() > 0) {
            String trimmedStart = "";
            IntProgression quotesRange;
            // remaining is always a suffix of the trimmed input, so whenever it is non-empty it
            // ends in a non-whitespace character and this scan always finds a start.
            for (int i = 0; i < remaining.length(); i++) {
                if (!CharsKt.isWhitespace(remaining.charAt(i))) {
                    trimmedStart = remaining.substring(i);
                    Intrinsics.checkNotNullExpressionValue(trimmedStart, "substring(...)");
                    break;
                }
            }

            // A quoted field ends at the closing quote followed by a comma, or at the end of the input.
            if (trimmedStart.charAt(0) == '"') {
                MatchResult match = QUOTE_PATTERN.find(trimmedStart, 0);
                if (match == null || (quotesRange = match.getRange()) == null) {
                    // With no quote-comma match, the range covers just the last character. The
                    // field then runs from after the opening quote to before that character, so
                    // "abc" gives abc.
                    quotesRange = new IntRange(trimmedStart.length() - 1, trimmedStart.length());
                }
                String value = trimmedStart.substring(0, quotesRange.getFirst());
                Intrinsics.checkNotNullExpressionValue(value, "substring(...)");

                String field = StringsKt.trim(StringsKt.drop(value, 1)).toString();
                // Worked example: for "a, b", c the match spans indexes 5 to 6. The field is a, b
                // and remaining becomes " c".
                if (quotesRange.getLast() + 1 < trimmedStart.length()) {
                    remaining = trimmedStart.substring(quotesRange.getLast() + 1, trimmedStart.length());
                    Intrinsics.checkNotNullExpressionValue(remaining, "substring(...)");
                } else {
                    remaining = "";
                }
                fields.add(field);
            } else {
                // When the separator is missing, both helpers treat the whole rest as the last
                // field. Consecutive separators give an empty field, so a,,b yields a, an empty
                // string and b. A trailing separator adds no empty field.
                String field = StringsKt.trim(StringsKt.substringBefore(trimmedStart, separator, trimmedStart)).toString();
                fields.add(field);
                remaining = StringsKt.substringAfter(trimmedStart, separator, "");
            }
        }
        return fields;
    }
}
