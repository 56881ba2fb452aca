/*
 * Wraps an integer in an arg-int element, so 5 becomes <arg-int>5</arg-int>.
 */
package app.command;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class IntArgFormatter extends Lambda implements Function1 {

    public static final IntArgFormatter instance = new IntArgFormatter();

    IntArgFormatter() {
        super(1);
    }

    public final CharSequence format(int value) {
        return "<arg-int>" + value + "</arg-int>";
    }

    @Override
    public Object invoke(Object object) {
        // Accepts any Number and takes its intValue, although the builder only passes Integers.
        return format(((Number)object).intValue());
    }
}
