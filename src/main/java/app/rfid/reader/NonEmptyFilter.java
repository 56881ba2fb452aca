/*
 * Keeps only non-empty strings; parseRfRegions uses it to drop blanks such as the one a trailing
 * ";" leaves after splitting.
 */
package app.rfid.reader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NonEmptyFilter extends Lambda implements Function1 {
    public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

    NonEmptyFilter() {
        super(1);
    }

    public final Boolean invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.length() > 0;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }
}
