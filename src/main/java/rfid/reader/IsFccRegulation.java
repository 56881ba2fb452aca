/*
 * Kotlin one-argument predicate that reports whether a regulation equals the shared FCC regulation
 * by code and country set; RegulationSelector passes INSTANCE to filterNot so that FCC is left out
 * when it gathers countries.
 */
package rfid.reader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IsFccRegulation extends Lambda<Boolean> implements Function1<Regulation2, Boolean> {
    public static final IsFccRegulation INSTANCE = new IsFccRegulation();

    IsFccRegulation() {
        super(1);
    }

    public final Boolean isFcc(Regulation2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(Intrinsics.areEqual(it, Regulation2.Companion.getFcc()));
    }

    @Override
    public Boolean invoke(Regulation2 it) {
        return isFcc(it);
    }
}
