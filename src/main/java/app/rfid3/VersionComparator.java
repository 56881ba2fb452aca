/*
 * Compares firmware versions. When both contain an uppercase "R", it defers to the serial-number
 * comparator. Otherwise it compares the leading part of each version, as numbers when both parts
 * are integers and as text when they are not.
 */
package app.rfid3;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import reader2.FirmwareVersion;

final class VersionComparator extends Lambda implements Function2 {

    public static final VersionComparator INSTANCE = new VersionComparator();

    VersionComparator() {
        super(2);
    }

    public final Integer compare(FirmwareVersion o1, FirmwareVersion o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        final Integer result;
        // With ignoreCase false, only an uppercase "R" matches, and both versions need it. If only
        // one version has it, the prefix comparison below is used.
        if (StringsKt.contains(o1.getVersion(), "R", false) && StringsKt.contains(o2.getVersion(), "R", false)) {
            result = ((Number) Comparators.getSerialComparator().invoke(o1, o2)).intValue();
        } else {
            final String firstVersion;
            final String secondVersion;

            // The prefix ends at the first "." if there is one, otherwise at the first "-R", and
            // the whole string is kept if neither is present. For example, "12.3" gives "12",
            // "7-R1" gives "7" and "15" gives "15".
            if (StringsKt.contains(o1.getVersion(), ".", false)) {
                firstVersion = StringsKt.substringBefore(o1.getVersion(), ".", o1.getVersion());
            } else {
                firstVersion = StringsKt.substringBefore(o1.getVersion(), "-R", o1.getVersion());
            }
            if (StringsKt.contains(o2.getVersion(), ".", false)) {
                secondVersion = StringsKt.substringBefore(o2.getVersion(), ".", o2.getVersion());
            } else {
                secondVersion = StringsKt.substringBefore(o2.getVersion(), "-R", o2.getVersion());
            }

            final Integer firstNumber = StringsKt.toIntOrNull(firstVersion);
            final Integer secondNumber = StringsKt.toIntOrNull(secondVersion);
            // Example: "7-R1" against "12.3" compares 7 with 12 and gives -1, whereas text order
            // would put "12" first.
            if (firstNumber != null && secondNumber != null) {
                return Integer.compare(firstNumber, secondNumber);
            }
            // Prefixes that are not both numbers are compared as text.
            return firstVersion.compareTo(secondVersion);
        }

        return result;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        return compare((FirmwareVersion) o1, (FirmwareVersion) o2);
    }
}
