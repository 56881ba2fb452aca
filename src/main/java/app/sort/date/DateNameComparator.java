package app.sort.date;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Orders two items by date and uses the name only as a tie-break.
 */
public final class DateNameComparator {
    /**
     * Compares first by date and then by name.
     *
     * @param date1         date to be compared
     * @param date2         other date to be compared
     * @param name1         name for first item
     * @param name2         name for second item
     * @param reverseOrder  whether the date should be reverse order or not
     */
    public final int compareWithNames(Date date1, Date date2, String name1, String name2, boolean reverseOrder) {
        Intrinsics.checkNotNullParameter(date1, "date1");
        Intrinsics.checkNotNullParameter(date2, "date2");
        Intrinsics.checkNotNullParameter(name1, "name1");
        Intrinsics.checkNotNullParameter(name2, "name2");

        // When the dates are equal, the names decide, so items sharing a date still get a fixed,
        // case-sensitive order.
        if (Intrinsics.areEqual(date1, date2)) {
            return name1.compareTo(name2);
        }

        // Only the date order is flipped; the name tie-break stays ascending in both modes.
        return (reverseOrder) ? date1.compareTo(date2) * -1 : date1.compareTo(date2);
    }
}
