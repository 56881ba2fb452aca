/*
 * Lists four message send states, each with a label equal to its constant name, and turns a label
 * back into its constant through the companion's fromLabel.
 */
package messaging.status;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SendStatus {

    UNSENT("UNSENT"),
    SENT("SENT"),
    ERROR("ERROR"),
    FATAL("FATAL");

    private static final EnumEntries lookup;

    private final String label;

    static {
        lookup = EnumEntriesKt.enumEntries(values());
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {

        /**
         * Compares labels with case sensitivity (ignoreCase false), in declaration order. For
         * example, "SENT" gives SENT, but "sent" finds no match. Any unmatched label, null
         * included, ends in IllegalArgumentException.
         */
        public final SendStatus fromLabel(String label) {

            SendStatus[] values = SendStatus.values();
            int length = values.length;

            for (int i = 0; i < length; i++) {

                SendStatus sendStatus = values[i];

                if (StringsKt.equals(sendStatus.getLabel(), label, false)) {
                    return sendStatus;
                }
            }

            throw new IllegalArgumentException("Status is not defined");
        }

        private Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the private constructor; the companion
         * field creates its instance by passing null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private SendStatus(String labelText) {
        this.label = labelText;
    }

    public final String getLabel() {
        return this.label;
    }
}
