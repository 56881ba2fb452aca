/*
 * Trims a "key=value" entry and returns the text between its first "=" and any second "=", as the
 * value step of RegulationCodes.parseRfRegions.
 */
package app.rfid.reader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class KeyValueValueExtractor extends Lambda implements Function1 {
    public static final KeyValueValueExtractor INSTANCE = new KeyValueValueExtractor();

    KeyValueValueExtractor() {
        super(1);
    }

    public final String invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String trimmed = StringsKt.trim(it).toString();
        // With no "=", the split yields a single element, so get(1) throws
        // IndexOutOfBoundsException.
        return StringsKt.split(trimmed, new String[]{"="}, false, 0).get(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }
}
