package app.message;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.resource.ids.ColorResourceIds;

import java.util.Comparator;
import java.util.List;

/**
 * Base class for message bar items displayed by the message bar
 *
 * @property severity Visual priority of the item within the message stack
 * @property subordinateTo the list of message types this item is subordinate to
 */
public abstract class MessageBarItem {
    private final MessageBarItem.Severity severity;
    private final List subordinateTo;

    /**
     * Public entry point used by the nested subclasses; the marker argument is ignored and may be
     * null.
     */
    public MessageBarItem(Severity severity, List subordinateTo, DefaultConstructorMarker defaultConstructorMarker) {
        this(severity, subordinateTo);
    }

    /**
     * Stores both values as given, and the nested constructors check them for null only after this
     * has run.
     */
    private MessageBarItem(Severity severity, List subordinateTo) {
        this.severity = severity;
        this.subordinateTo = subordinateTo;
    }

    /**
     * Visual priority of the item within the message stack
     */
    public final MessageBarItem.Severity getSeverity() {
        return severity;
    }

    /**
     * Message types this item is subordinate to
     */
    public final List getSubordinateTo() {
        return subordinateTo;
    }

    /**
     * A message with a resource code and a count, but no payload and no tap action.
     */
    public abstract static class MessageWithCounts extends MessageBarItem {
        private final int code;
        private final int count;

        /**
         * severity and subordinateTo must be non-null, or the checks below throw.
         */
        public MessageWithCounts(Severity severity, int code, int count, List subordinateTo) {
            super(severity, subordinateTo, null);
            Intrinsics.checkNotNullParameter(severity, "severity");
            Intrinsics.checkNotNullParameter(subordinateTo, "subordinateTo");
            this.code = code;
            this.count = count;
        }

        // bit 8 of the mask selects the default empty subordinateTo list
        public MessageWithCounts(Severity severity, int code, int count, List subordinateTo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Only bit 8 is read, so without it a null subordinateTo fails the non-null check.
            this(severity, code, count, (mask & 8) != 0 ? CollectionsKt.emptyList() : subordinateTo);
        }

        public int getCount() {
            return count;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * A message with a code, a count, an optional payload and an action that runs when the item is
     * tapped.
     */
    public abstract static class MessageWithTapAction extends MessageBarItem {
        private final Object payload;
        private final int code;
        private final int count;
        private final Function1 onTapped;

        public MessageWithTapAction(Severity severity, int code, int count, Object payload, Function1 onTapped, List subordinateTo) {
            super(severity, subordinateTo, null);
            Intrinsics.checkNotNullParameter(severity, "severity");
            Intrinsics.checkNotNullParameter(onTapped, "onTapped");
            Intrinsics.checkNotNullParameter(subordinateTo, "subordinateTo");

            this.code = code;
            this.count = count;
            this.payload = payload;
            this.onTapped = onTapped;
        }

        // mask bits select the defaults: 2 code, 8 payload, 0x10 onTapped, 0x20 subordinateTo
        public MessageWithTapAction(Severity severity, int code, int count, Object payload, Function1 onTapped, List subordinateTo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // count is always taken as given, and a defaulted onTapped is the shared
            // NoOpTapHandler instance.
            this(severity, (mask & 2) != 0 ? 0 : code, count, (mask & 8) != 0 ? null : payload,
                    (mask & 0x10) != 0 ? NoOpTapHandler.INSTANCE : onTapped,
                    (mask & 0x20) != 0 ? CollectionsKt.emptyList() : subordinateTo);
        }

        public Object getPayload() {
            return payload;
        }

        public int getCode() {
            return code;
        }

        public Function1 getOnTapped() {
            return onTapped;
        }

        public int getCount() {
            return count;
        }
    }

    public abstract static class MessageWithValue extends MessageBarItem {
        private final Object payload;
        private final int value;

        public MessageWithValue(Severity severity, int value, Object payload, List subordinateTo) {
            super(severity, subordinateTo, null);
            Intrinsics.checkNotNullParameter(severity, "severity");
            Intrinsics.checkNotNullParameter(subordinateTo, "subordinateTo");

            this.value = value;
            this.payload = payload;
        }

        // mask bits select the defaults: 4 payload, 8 subordinateTo
        public MessageWithValue(Severity severity, int value, Object payload, List subordinateTo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 4 discards any given payload and bit 8 discards the given list, so mask 12
            // yields a message with neither.
            this(severity, value, (mask & 4) != 0 ? null : payload, (mask & 8) != 0 ? CollectionsKt.emptyList() : subordinateTo);
        }

        public Object getPayload() {
            return payload;
        }

        /**
         * Returns the constructor's value argument under the name code.
         */
        public int getCode() {
            return value;
        }
    }

    /**
     * Compares messages so that higher severity is displayed first,
     * falling back to class name to provide a stable sort for items with equal severity
     */
    public static final class MessageComparator implements Comparator<MessageBarItem> {
        /**
         * Returns -1 when left should be shown first, so CRITICAL (rank 2) against WARNING (rank
         * 1) gives -1. Equal ranks compare simple class names, so two instances of the same class
         * give 0.
         */
        public int compareMessages(MessageBarItem left, MessageBarItem right) {
            Intrinsics.checkNotNullParameter(left, "left");
            Intrinsics.checkNotNullParameter(right, "right");
            if (left.getSeverity().getRank() > right.getSeverity().getRank()) {
                return -1;
            } else if (left.getSeverity().getRank() < right.getSeverity().getRank()) {
                return 1;
            } else {  // fall back to class name to make sure the order does not get randomized
                String leftName = left.getClass().getSimpleName();
                String rightName = right.getClass().getSimpleName();

                Intrinsics.checkNotNullExpressionValue(rightName, "getSimpleName(...)");
                return leftName.compareTo(rightName);
            }
        }

        /**
         * Delegates so that sorting with this comparator follows compareMessages exactly.
         */
        @Override
        public int compare(MessageBarItem left, MessageBarItem right) {
            return compareMessages(left, right);
        }
    }

    /**
     * Severity level used to determine which message is displayed first in the UI
     */
    public enum Severity {
        /**
         * rank decides display order, and labelRes refers to a color resource.
         */
        INFO(ColorResourceIds.severity_info, 0),
        WARNING(ColorResourceIds.severity_warning, 1),
        CRITICAL(ColorResourceIds.severity_critical, 2);

        /**
         * Built once from values() so later reads reuse the same entries.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        private final int labelRes;
        private final int rank;

        Severity(int labelRes, int rank) {
            this.labelRes = labelRes;
            this.rank = rank;
        }

        /**
         * Resource id associated with the severity
         */
        public final int getLabelRes() {
            return labelRes;
        }

        /**
         * Ordering value where lower means less severe
         */
        public final int getRank() {
            return rank;
        }
    }
}
