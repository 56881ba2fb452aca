/*
 * Stateless singleton function object whose j method casts its argument to ReaderDriver and
 * returns that same object after a null check.
 */
package rfid4;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rfid.reader.ReaderDriver;

/** Returns the driver unchanged. */
final class IdentityDriverMapper extends Lambda implements Function1 {
    public static final IdentityDriverMapper INSTANCE = new IdentityDriverMapper();

    IdentityDriverMapper() {
        super(1);
    }

    public final ReaderDriver map(ReaderDriver it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    @Override
    public Object j(Object o) {
        // A non-ReaderDriver argument fails here with a ClassCastException, and a null one fails
        // in the check inside map.
        return map((ReaderDriver) o);
    }
}
