/*
 * Closed set of search outcomes built from four subclasses. Idle and Empty carry no data and each
 * has a single instance behind a private constructor, so callers can match them by identity.
 * Success wraps a non-null item list and Error wraps a non-null SearchListException, and both
 * compare by value on that one field. Callers tell the cases apart with instanceof.
 */
package app.items;

import com.galneto.retail.domain.searchlists.SearchListException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchResult {

    public static final class Idle extends SearchResult {

        public static final Idle instance
                = new Idle();

        private Idle() {
        }
    }

    public static final class Empty extends SearchResult {

        public static final Empty instance
                = new Empty();

        private Empty() {
        }
    }

    public static final class Success extends SearchResult {

        /**
         * Raw List with no element type. It is kept exactly as passed in, not copied, so a later
         * change to the caller's list shows through getItems.
         */
        private final List items;

        public Success(List items) {
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
        }

        public final List getItems() {
            return this.items;
        }

        /**
         * Two Success values are equal when their lists are equal under List.equals: the same
         * elements in the same order, whatever the concrete list classes.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Success)) {
                return false;
            } else {
                Success other = (Success)obj;
                return Intrinsics.areEqual(this.items, other.items);
            }
        }

        public int hashCode() {
            return this.items.hashCode();
        }

        public String toString() {
            List items = this.items;
            return "Success(items=" + items + ")";
        }
    }

    public static final class Error extends SearchResult {
        private final SearchListException exception;

        public Error(SearchListException exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        /**
         * Equality defers to the exception's own equals. For an exception type that does not
         * override it, this means the very same exception instance.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Error)) {
                return false;
            } else {
                Error other = (Error)obj;
                return Intrinsics.areEqual(this.exception, other.exception);
            }
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            SearchListException exception = this.exception;
            return "Error(exception=" + exception + ")";
        }
    }
}
