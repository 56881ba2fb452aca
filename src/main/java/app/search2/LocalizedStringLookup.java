/*
 * Function of one argument that turns an int into display text through Locales.formatInt.
 * ResultTextBinder uses its shared INSTANCE as its default count formatter.
 */
package app.search2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.text.Locales;

final class LocalizedStringLookup extends Lambda implements Function1 {
    public static final LocalizedStringLookup INSTANCE = new LocalizedStringLookup();

    LocalizedStringLookup() {
        // Declares the function's arity of one for the Kotlin Lambda base.
        super(1);
    }

    public final String localize(int number) {
        String localizedString = Locales.formatInt(number);
        Intrinsics.checkNotNullExpressionValue(localizedString, "localizedString(...)");
        return localizedString;
    }

    @Override
    public Object invoke(Object value) {
        // Any Number is accepted and reduced with intValue, so a long beyond int range is
        // truncated before formatting.
        return localize(((Number) value).intValue());
    }
}
