/*
 * Kotlin-style one-argument function that trims a "key=value" entry and returns its value part;
 * parseRegulations uses its INSTANCE to pull the code out of each region entry.
 */
package rfid.reader2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

final class ValueExtractor extends Lambda implements Function1 {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    ValueExtractor() {
        super(1);
    }

    public final String extractValue(String it) {
        // Returns the piece between the first and second "="; e.g. " R=1 " gives "1" and "a=1=2"
        // gives "1", while an entry with no "=" throws IndexOutOfBoundsException.
        return (String) StringsKt.split(StringsKt.trim(it).toString(), new String[]{"="}, false, 0).get(1);
    }

    @Override
    public Object invoke(Object o) {
        return extractValue((String) o);
    }
}
