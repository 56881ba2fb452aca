/*
 * Builds a new NumberFormat for the default locale on each call, with grouping on, so 1234567
 * formats as '1,234,567' under a US locale.
 */
package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatter {
    public static final NumberFormatter INSTANCE = new NumberFormatter();

    private NumberFormatter() {
    }

    public final NumberFormat getNumberFormat() {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setGroupingUsed(true);

        Intrinsics.checkNotNullExpressionValue(numberFormat, "apply(...)");
        return numberFormat;
    }
}
