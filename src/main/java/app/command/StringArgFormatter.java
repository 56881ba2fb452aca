/*
 * Wraps a string in an arg-string element, inserting the text unchanged, so "a" becomes
 * <arg-string>a</arg-string>.
 */
package app.command;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringArgFormatter extends Lambda implements Function1 {

    public static final StringArgFormatter instance = new StringArgFormatter();

    StringArgFormatter() {
        super(1);
    }

    public final CharSequence format(String value) {
        // Throws on null. The builder only passes elements that matched instanceof String, and
        // those are never null.
        Intrinsics.checkNotNullParameter(value, "it");
        return "<arg-string>" + value + "</arg-string>";
    }

    @Override
    public Object invoke(Object object) {
        return format((String)object);
    }
}
