/*
 * Orders take-off detail rows by descending priority by comparing the second argument's priority
 * against the first.
 */
package app.takeoff.display;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * For sorting detail items model by priority, highest first.
 */
public final class PriorityComparator implements Comparator<DisplayTakeOffDetailListItemModel> {

    @Override
    public int compare(final DisplayTakeOffDetailListItemModel o1, final DisplayTakeOffDetailListItemModel o2) {
        final Integer priority2 = o2 != null ? o2.getPriority() : null;
        Intrinsics.checkNotNull(priority2);

        final Integer priority1 = o1 != null ? o1.getPriority() : null;
        Intrinsics.checkNotNull(priority1);

        // The arguments are swapped: priorities 1 and 5 give compare(5, 1) > 0, so the priority-5
        // row sorts first. A null row throws at the checks above.
        return Intrinsics.compare(priority2, priority1);
    }
}
