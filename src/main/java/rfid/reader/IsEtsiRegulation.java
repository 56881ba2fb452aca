/*
 * Kotlin one-argument predicate that reports whether a regulation equals the shared ETSI
 * regulation by code and country set; RegulationSelector passes INSTANCE to filterNot so that ETSI
 * is left out when it gathers countries.
 */
package rfid.reader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IsEtsiRegulation extends Lambda<Boolean> implements Function1<Regulation2, Boolean> {
    public static final IsEtsiRegulation INSTANCE = new IsEtsiRegulation();

    IsEtsiRegulation() {
        super(1);
    }

    public final Boolean isEtsi(Regulation2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(Intrinsics.areEqual(it, Regulation2.Companion.getEtsi()));
    }

    @Override
    public Boolean invoke(Regulation2 it) {
        return isEtsi(it);
    }
}
