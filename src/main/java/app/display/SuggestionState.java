/*
 * Models the state of a suggestion list as a closed set of cases. The no-argument constructor is
 * private, and a public constructor taking a DefaultConstructorMarker reaches it; the nested
 * subclasses call that one with null. LoadingState is one shared instance with no fields, while
 * SuccessState carries the loaded list and the time it was updated.
 */
package app.display;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public abstract class SuggestionState {
    private SuggestionState() {}

    public SuggestionState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class LoadingState extends SuggestionState {
        /**
         * The sole instance. LoadingState does not override equals, so comparisons against this
         * field are by identity.
         */
        public static final LoadingState instance = new LoadingState();

        private LoadingState() {
            super(null);
        }
    }

    /**
     * Suggestion List is available and loaded
     */
    public static final class SuccessState extends SuggestionState {
        private final List<DisplayPutOnListItemModel> suggestionList;
        private final Date updatedTimestamp;

        /**
         * Both arguments must be non-null; the list and Date references passed in are stored
         * directly.
         */
        public SuccessState(List<DisplayPutOnListItemModel> suggestionList, Date updatedTimestamp) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(suggestionList, "suggestionList");
            Intrinsics.checkNotNullParameter(updatedTimestamp, "updatedTimestamp");
            this.suggestionList = suggestionList;
            this.updatedTimestamp = updatedTimestamp;
        }

        public final List<DisplayPutOnListItemModel> getSuggestionList() {
            return this.suggestionList;
        }

        public final Date getUpdatedTimestamp() {
            return this.updatedTimestamp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SuccessState)) {
                return false;
            }
            SuccessState other = (SuccessState) o;
            // List equality compares element by element through DisplayPutOnListItemModel.equals,
            // so a different checked flag on one item makes two otherwise identical states
            // unequal.
            if (!Intrinsics.areEqual(suggestionList, other.suggestionList)) {
                return false;
            }
            // Date equality compares millisecond values, so timestamps one millisecond apart are
            // unequal.
            if (!Intrinsics.areEqual(updatedTimestamp, other.updatedTimestamp)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return suggestionList.hashCode() * 31 + updatedTimestamp.hashCode();
        }

        @Override
        public String toString() {
            return "Success(suggestionList=" + suggestionList + ", updatedTimestamp=" + updatedTimestamp + ")";
        }
    }
}
