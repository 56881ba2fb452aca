/*
 * Closed set of load states for the shipment list: Idle and Loading as shared singletons, and
 * Success carrying the items. Nested subclasses pass a null marker to the public constructor,
 * which delegates to the private one.
 */
package app.shipments;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ListState {
    private ListState() {
    }

    public /* synthetic */ ListState(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Idle extends ListState {
        /**
         * The single shared instance, so identity or instanceof checks both work.
         */
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Loading extends ListState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super(null);
        }
    }

    public static final class Success extends ListState {
        /**
         * Raw List; consumers cast its elements to ListItemModel.
         */
        private final List listItems;

        public Success(List listItems) {
            super(null);
            // A null list is rejected; an empty list is allowed and gives zero counts and no
            // entries downstream.
            Intrinsics.checkNotNullParameter(listItems, "listItems");
            this.listItems = listItems;
        }

        public final List getListItems() { return listItems; }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Success o = (Success) other;
            // Equality follows the lists' element-wise equals, so two Success objects built from
            // equal item lists are equal.
            return Intrinsics.areEqual(listItems, o.listItems);
        }

        public int hashCode() { return listItems.hashCode(); }

        public String toString() { return "Success(listItems=" + listItems + ")"; }
    }
}
