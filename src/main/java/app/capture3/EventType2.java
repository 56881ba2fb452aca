/*
 * Fixed set of event kinds, each carrying a label string. Most labels equal the constant name, but
 * REPROGRAM carries "RECOMMISSION", so code that matches on getLabel rather than name() sees a
 * different string for that constant.
 */
package app.capture3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum EventType2 {
    MOVE("MOVE"),
    DESTROY("DESTROY"),
    OFFSITE_COUNT("OFFSITE_COUNT"),
    OFFSITE_SEND("OFFSITE_SEND"),
    OFFSITE_RECEIVE("OFFSITE_RECEIVE"),
    PROGRAM("PROGRAM"),
    PRINT("PRINT"),
    REPROGRAM("RECOMMISSION");

    private static final EnumEntries<EventType2> entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final String label;

    public final String getLabel() {
        return this.label;
    }

    private EventType2(String label) {
        this.label = label;
    }

    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only forwards to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
