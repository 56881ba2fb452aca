/*
 * Wraps one int in an arg-int element, so 5 becomes <arg-int>5</arg-int>. CommandXmlBuilder uses
 * it as the joinToString mapper for int arguments.
 */
package app.rfid3;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class IntArgFormatter extends Lambda implements Function1 {

    public static final IntArgFormatter INSTANCE = new IntArgFormatter();

    IntArgFormatter() {
        super(1);
    }

    public final CharSequence formatIntArg(int it) {
        return "<arg-int>" + it + "</arg-int>";
    }

    @Override
    public Object invoke(Object o) {
        return formatIntArg(((Number) o).intValue());
    }
}
