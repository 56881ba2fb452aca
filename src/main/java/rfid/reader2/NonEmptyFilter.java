/*
 * Kotlin-style one-argument predicate that is true only for strings with at least one character;
 * its single shared INSTANCE is the filter step in RegulationTable.parseRegulations.
 */
package rfid.reader2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class NonEmptyFilter extends Lambda implements Function1 {
    public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

    NonEmptyFilter() {
        super(1);
    }

    public final Boolean isNonEmpty(String it) {
        return Boolean.valueOf(it.length() > 0);
    }

    @Override
    public Object invoke(Object o) {
        return isNonEmpty((String) o);
    }
}
