/*
 * Models the refill screen as one of three states, Loading, NoSuggestions or Success, and each
 * exposes a SnapshotStateList through getList(). Loading is a singleton built through the mask
 * constructor, so it owns a fresh empty list. The other two take a caller's list and also keep it
 * in their own field, which is the field their equals, hashCode and toString use.
 */
package refill;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for the refill screen states; each state carries a SnapshotStateList.
 */
public abstract class RefillState {
    /**
     * Read by getList(). For the two list-carrying subclasses it is the same reference as their
     * own list field.
     */
    private final androidx.compose.runtime.snapshots.SnapshotStateList list;

    /**
     * Entry point for subclasses. The marker argument is unused and only separates this signature
     * from the private one.
     */
    public RefillState(androidx.compose.runtime.snapshots.SnapshotStateList suggestionList, DefaultConstructorMarker marker) {
        this(suggestionList);
    }

    private RefillState(androidx.compose.runtime.snapshots.SnapshotStateList suggestionList) {
        this.list = suggestionList;
    }

    public final androidx.compose.runtime.snapshots.SnapshotStateList getList() {
        return this.list;
    }

    // Default-argument constructor: bit 0 of the mask substitutes a new empty list
    public RefillState(androidx.compose.runtime.snapshots.SnapshotStateList suggestionList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new androidx.compose.runtime.snapshots.SnapshotStateList() : suggestionList, null);
    }

    public static final class Loading extends RefillState {
        /**
         * The empty list is created once, when the class initializes, and every use of INSTANCE
         * shares it.
         */
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            // Bit 0 is set, so Loading gets a fresh empty SnapshotStateList instead of the null passed here.
            super(null, 1, null);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            return obj instanceof Loading;
        }

        @Override
        public int hashCode() {
            // Any Loading equals any other Loading, so a fixed hash keeps equals and hashCode
            // consistent.
            return 863219284;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    public static final class NoSuggestions extends RefillState {
        private final androidx.compose.runtime.snapshots.SnapshotStateList list;

        public NoSuggestions(androidx.compose.runtime.snapshots.SnapshotStateList suggestionList) {
            // The super call must come first, so the base field is assigned before the null check
            // runs; a null still makes construction throw.
            super(suggestionList, null);
            Intrinsics.checkNotNullParameter(suggestionList, "list");
            this.list = suggestionList;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another NoSuggestions can match, so a Success holding the same list is not
            // equal to it.
            if (!(obj instanceof NoSuggestions)) {
                return false;
            }
            NoSuggestions noSuggestions = (NoSuggestions) obj;
            if (!Intrinsics.areEqual(this.list, noSuggestions.list)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.list.hashCode();
        }

        @Override
        public String toString() {
            return "NoSuggestions(list=" + this.list + ')';
        }
    }

    public static final class Success extends RefillState {
        private final androidx.compose.runtime.snapshots.SnapshotStateList list;

        public Success(androidx.compose.runtime.snapshots.SnapshotStateList suggestionList) {
            super(suggestionList, null);
            Intrinsics.checkNotNullParameter(suggestionList, "list");
            this.list = suggestionList;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Mirrors NoSuggestions: the class must match first, and then the two lists are
            // compared with their equals.
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            if (!Intrinsics.areEqual(this.list, success.list)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.list.hashCode();
        }

        @Override
        public String toString() {
            return "Success(list=" + this.list + ')';
        }
    }
}
