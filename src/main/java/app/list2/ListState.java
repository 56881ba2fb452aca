/*
 * A closed set of states for a list screen: Empty, Error and Loading are shared single instances,
 * and Success carries the loaded rows. The three singletons have no equals override, so they
 * compare by identity. Success compares by the contents of its list.
 */
package app.list2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ListState {

    /**
     * Subclasses pass null here. The marker is never read, and the call just chains to the private
     * constructor.
     */
    public ListState(DefaultConstructorMarker marker) {
        this();
    }

    private ListState() {}

    public static final class Empty extends ListState {
        public static final ListState.Empty INSTANCE = new ListState.Empty();

        private Empty() {
            super(null);
        }
    }

    public static final class Error extends ListState {
        public static final ListState.Error INSTANCE = new ListState.Error();

        private Error() {
            super(null);
        }
    }

    public static final class Loading extends ListState {
        public static final ListState.Loading INSTANCE = new ListState.Loading();

        private Loading() {
            super(null);
        }
    }

    public static final class Success extends ListState {

        private final List<ListItemModel> listItems;

        /**
         * The items list must be non-null. An empty list is still accepted as Success, because
         * nothing here turns it into Empty.
         */
        public Success(List<ListItemModel> listItems) {
            super(null);
            Intrinsics.checkNotNullParameter(listItems, "listItems");
            this.listItems=listItems;
        }

        public final List<ListItemModel> getListItems() {
            return this.listItems;
        }

        @Override
        public boolean equals(Object other) {
            if (this==other) return true;
            if (!(other instanceof ListState.Success)) return false;
            ListState.Success that=(ListState.Success) other;
            // Two Success states are equal when their lists have the same rows in the same order.
            if (!Intrinsics.areEqual(this.listItems, that.listItems)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.listItems.hashCode();
        }

        @Override
        public String toString() {
            return "Success(listItems="+this.listItems+")";
        }
    }
}
