/*
 * Wraps one string in an arg-string element, so "x" becomes <arg-string>x</arg-string>.
 * CommandXmlBuilder uses it as the joinToString mapper for string arguments.
 */
package app.rfid3;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringArgFormatter extends Lambda implements Function1 {

    public static final StringArgFormatter INSTANCE = new StringArgFormatter();

    StringArgFormatter() {
        super(1);
    }

    public final CharSequence formatStringArg(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return "<arg-string>" + it + "</arg-string>";
    }

    @Override
    public Object invoke(Object o) {
        return formatStringArg((String) o);
    }
}
