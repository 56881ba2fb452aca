/*
 * Lists thirteen printer states and, through the Companion object, splits them into two groups:
 * printableStates holds READY, PRINTING and TOO_COLD, and unavailableStates holds the other ten.
 * The second group is computed as the complement of the first, so the two groups never overlap and
 * together cover every constant.
 */
package app.printer4;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public enum PrinterStatus2 {
    BUFFER_FULL,
    DISCONNECTED,
    MEDIA_ERROR,
    NOT_READY,
    OPEN,
    OUT_OF_INK,
    OUT_OF_PAPER,
    PAUSED,
    PRINTING,
    READY,
    TOO_COLD,
    TOO_HOT,
    UNKNOWN;

    public static final PrinterStatusGroups Companion = new PrinterStatusGroups();

    public static final class PrinterStatusGroups {

        private PrinterStatusGroups() {
        }

        /**
         * A new three-element set is built on every call.
         */
        public final Set printableStates() {
            return SetsKt.setOf(new PrinterStatus2[] { PrinterStatus2.READY, PrinterStatus2.PRINTING, PrinterStatus2.TOO_COLD });
        }

        public final Set unavailableStates() {
            PrinterStatus2[] values = PrinterStatus2.values();
            Collection unavailable = new ArrayList();
            for (PrinterStatus2 type : values) {
                // Each constant is tested against printableStates(), so any change to that set
                // also changes this group.
                if (!PrinterStatus2.Companion.printableStates().contains(type)) {
                    unavailable.add(type);
                }
            }
            // Kotlin's toSet keeps iteration order, so the result follows declaration order,
            // starting with BUFFER_FULL.
            return CollectionsKt.toSet(unavailable);
        }
    }
}
