/*
 * Singleton two-argument function that orders two FirmwareVersion values by passing their version
 * strings to Versions.compareVersions. ComparatorParcelable calls it through Function2.invoke.
 */
package reader2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.text.Versions;

final class VersionComparator extends Lambda implements Function2 {
    public static final VersionComparator INSTANCE = new VersionComparator();


    VersionComparator() {
        super(2);
    }

    public final Integer compare(FirmwareVersion o1, FirmwareVersion o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        return Versions.compareVersions(o1.getVersion(), o2.getVersion());
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // Both arguments are cast, so anything other than FirmwareVersion throws
        // ClassCastException.
        return this.compare((FirmwareVersion) o1, (FirmwareVersion) o2);
    }
}
