/*
 * Orders two 16-character firmware version strings by two numeric fields and returns -1, 0 or 1.
 * Versions of any other length compare as equal.
 */
package app.rfid3;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import reader2.FirmwareVersion;

final class SerialNumberComparator extends Lambda implements Function2 {

    public static final SerialNumberComparator INSTANCE = new SerialNumberComparator();

    SerialNumberComparator() {
        super(2);
    }

    // Compares 16-character versions by the number at 9..12, then by the number from 14 on.
    public final Integer compare(FirmwareVersion o1, FirmwareVersion o2) {
        int first;

        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        if (o1.getVersion().length() == 16 && o2.getVersion().length() == 16) {
            // The end index of subSequence is exclusive. The first field is therefore the three
            // characters at indexes 9 to 11, and the second field is the two characters at 14 and
            // 15. A non-digit in either field makes parseInt throw NumberFormatException.
            first = Integer.parseInt(o1.getVersion().subSequence(9, 12).toString());
            final int second = Integer.parseInt(o2.getVersion().subSequence(9, 12).toString());
            final int firstSerial = Integer.parseInt(o1.getVersion().subSequence(14, o1.getVersion().length()).toString());
            final int secondSerial = Integer.parseInt(o2.getVersion().subSequence(14, o1.getVersion().length()).toString());
            // Example: fields 123 and 124 give -1 whatever the serials are. Equal fields 123 and
            // 123 with serials 07 and 05 give 1.
            if (first != second) {
                first = Intrinsics.compare(first, second);
            } else {
                first = Intrinsics.compare(firstSerial, secondSerial);
            }
        } else {
            first = 0;
        }
        return first;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        return compare((FirmwareVersion) o1, (FirmwareVersion) o2);
    }
}
