/*
 * Describes the state of a loading step as a string resource id plus optional format arguments.
 * Five final subclasses cover open-ended work, failure, percentage progress, count progress and
 * completion. Each subclass keeps its own copies of the fields it compares, and its equals,
 * hashCode and toString use only those. The progress subclasses and Done pass no parameter list
 * and get an empty one through the mask constructor. LoadingController treats Done as the signal
 * to move to the next block, and the view binders choose format arguments by subclass.
 */
package sync;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import resources.StringIds;

import java.util.List;

public abstract class  SyncState {
    public final int getMessageId() {
        return this.messageId;
    }

    @NonNull
    public final List getParameters() {
        return this.parameters;
    }

    private final int messageId;
    private final List parameters;

    /**
     * Bit 2 of the mask replaces the given list with an empty one. For example, ProgressPercentage
     * passes (id, null, 2, null): 2 & 2 is nonzero, so the parameters become emptyList rather than
     * null.
     */
    public SyncState(int messageId, List parameters, int $mask, DefaultConstructorMarker $constructor_marker) {
        this(messageId, ($mask & 2) != 0 ? CollectionsKt.emptyList() : parameters, null);
    }

	/**
	 * The marker argument exists only to give subclasses a public route to the private
	 * two-argument constructor.
	 */
	public SyncState(int messageId, List parameters, DefaultConstructorMarker $constructor_marker) {
		this(messageId, parameters);
	}

    private SyncState(int messageId, List parameters) {
		this.messageId = messageId;
		this.parameters = parameters;
    }

    /**
     * Used for work of unknown length; SyncStatusViews draws it as an indeterminate, visible bar.
     */
    public static final class Indeterminate extends SyncState {

        private final int messageId;

        @NonNull
        private final List parameters;

        /**
         * Uses the same bit-2 rule as the base class, turning a null list into an empty one when
         * the bit is set.
         */
        public Indeterminate(int messageId, List parameters, int $mask, DefaultConstructorMarker $constructor_marker) {
            this(messageId, ($mask & 2) != 0 ? CollectionsKt.emptyList() : parameters);
        }

        public Indeterminate(int messageId) {
            this(messageId, CollectionsKt.emptyList());
        }

        public Indeterminate(int messageId, @NonNull List parameters) {
            super(messageId, parameters, (DefaultConstructorMarker) null);
            this.messageId = messageId;
            this.parameters = parameters;
        }

        /**
         * Two instances are equal when the ids match and the parameter lists have equal contents
         * in the same order, so separately built lists still compare equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Indeterminate)) {
                return false;
            } else {
                Indeterminate that = (Indeterminate) other;
                if (this.messageId != that.messageId) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.parameters, that.parameters);
                }
            }
        }

        public int hashCode() {
            // With id 5 and an empty list (hash 1 under the List contract), the result is 5 * 31 +
            // 1 = 156.
            return Integer.hashCode(this.messageId) * 31 + this.parameters.hashCode();
        }

        public String toString() {
            return "Indeterminate(newMessage=" + this.messageId + ", parameters=" + this.parameters + ')';
        }
    }

    /**
     * Compared and hashed the same way as Indeterminate, but SyncStatusViews hides the bar for
     * this state.
     */
    public static final class Failed extends SyncState {

        private final int messageId;

        @NonNull
        private final List parameters;

        public Failed(int messageId, List parameters, int $mask, DefaultConstructorMarker $constructor_marker) {
            this(messageId, ($mask & 2) != 0 ? CollectionsKt.emptyList() : parameters);
        }

        public Failed(int messageId) {
            this(messageId, CollectionsKt.emptyList());
        }

        public Failed(int messageId, @NonNull List parameters) {
            super(messageId, parameters, (DefaultConstructorMarker) null);
            this.messageId = messageId;
            this.parameters = parameters;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Failed)) {
                return false;
            } else {
                Failed that = (Failed) other;
                if (this.messageId != that.messageId) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.parameters, that.parameters);
                }
            }
        }

        public int hashCode() {
            return Integer.hashCode(this.messageId) * 31 + this.parameters.hashCode();
        }

        public String toString() {
            return "Failed(newMessage=" + this.messageId + ", parameters=" + this.parameters + ')';
        }
    }

    public static final class ProgressPercentage extends SyncState {

        private final int messageId;
        private final int percentageComplete;

        /**
         * The percentage is not range-checked; the base parameters are set to an empty list, and
         * bindText formats with the percentage instead.
         */
        public ProgressPercentage(int messageId, int percentageComplete) {
            super(messageId, null, 2, null);
            this.messageId = messageId;
            this.percentageComplete = percentageComplete;
        }

        public final int getPercentageComplete() {
            return this.percentageComplete;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ProgressPercentage)) {
                return false;
            } else {
                ProgressPercentage that = (ProgressPercentage) other;
                if (this.messageId != that.messageId) {
                    return false;
                } else {
                    return this.percentageComplete == that.percentageComplete;
                }
            }
        }

        public int hashCode() {
            return Integer.hashCode(this.messageId) * 31 + Integer.hashCode(this.percentageComplete);
        }

        public String toString() {
            return "ProgressPercentage(newMessage=" + this.messageId + ", percentageComplete=" + this.percentageComplete + ')';
        }
    }

    public static final class ProgressCount extends SyncState {

        private final int messageId;
        private final int count;
        private final int total;

        /**
         * Neither value is checked, so a count above total or a total of zero is accepted and
         * passed as-is to the message format.
         */
        public ProgressCount(int messageId, int count, int total) {
            super(messageId, null, 2, null);
            this.messageId = messageId;
            this.count = count;
            this.total = total;
        }

        public final int getCount() {
            return this.count;
        }

        public final int getTotal() {
            return this.total;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ProgressCount)) {
                return false;
            } else {
                ProgressCount that = (ProgressCount) other;
                if (this.messageId != that.messageId) {
                    return false;
                } else if (this.count != that.count) {
                    return false;
                } else {
                    return this.total == that.total;
                }
            }
        }

        public int hashCode() {
            // With id 1, count 2 and total 3, the result is (1 * 31 + 2) * 31 + 3 = 1026.
            return (Integer.hashCode(this.messageId) * 31 + Integer.hashCode(this.count)) * 31 + Integer.hashCode(this.total);
        }

        public String toString() {
            return "ProgressCount(newMessage=" + this.messageId + ", count=" + this.count + ", total=" + this.total + ')';
        }
    }

    public static final class Done extends SyncState {

        /**
         * A single shared instance; equals still accepts any Done, and LoadingController tests for
         * it with instanceof.
         */
        public static final Done INSTANCE = new Done();

        private Done() {
            super(StringIds.doneSyncMessage, null, 2, null);
        }

        public boolean equals(Object other) {
            return this == other || other instanceof Done;
        }

        public int hashCode() {
            // A fixed value that matches equals, since all Done instances compare equal.
            return 2547592;
        }

        public String toString() {
            return "Done";
        }
    }
}
