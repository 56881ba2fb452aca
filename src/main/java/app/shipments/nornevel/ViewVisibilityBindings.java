/*
 * Visibility setters that switch a view between VISIBLE and GONE. The choice depends on which
 * ListState subtype is current and, for Success, on whether its item list is empty. A null state
 * takes the non-matching branch of each instanceof check, so hideWhenEmpty shows the view for null
 * while the show methods taking a ListState hide it. showWhenFilteredEmpty instead compares two
 * item counts from a FilteredListState.
 */
package app.shipments.nornevel;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import java.util.Collection;

import app.shipments.FilteredListState;
import app.shipments.ListState;

public final class ViewVisibilityBindings {
    public static final ViewVisibilityBindings instance = new ViewVisibilityBindings();

    private ViewVisibilityBindings() {
    }

    /**
     * Visible only for a Success state with an empty list; any other state, including null,
     * gets GONE.
     */
    public static final void showWhenEmpty(View view, ListState listState) {
        Intrinsics.checkNotNullParameter(view, "view");
        int visibility = View.VISIBLE;
        if (!(listState instanceof ListState.Success) || !((ListState.Success) listState).getListItems().isEmpty()) {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }

    public static final void showWhenActive(View view, ListState listState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(listState instanceof ListState.Idle ? View.VISIBLE : View.GONE);
    }

    public static final void showWhenNonEmpty(View view, ListState listState) {
        Intrinsics.checkNotNullParameter(view, "view");
        int visibility = View.VISIBLE;
        // Gives GONE for every state that is not Success, and also for a Success whose list is
        // empty.
        if (!(listState instanceof ListState.Success) || ((Collection) ((ListState.Success) listState).getListItems()).isEmpty()) {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }

    public static final void showWhenSecondState(View view, ListState listState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(listState instanceof ListState.Loading ? View.VISIBLE : View.GONE);
    }

    public static final void hideWhenEmpty(View view, ListState listState) {
        Intrinsics.checkNotNullParameter(view, "view");
        int visibility = View.GONE;
        // Mirror of showWhenEmpty: GONE only for a Success with no items, and VISIBLE for every
        // other state, null included.
        if (!(listState instanceof ListState.Success) || !((ListState.Success) listState).getListItems().isEmpty()) {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }

    public static final void showWhenFilteredEmpty(TextView textView, FilteredListState filteredListState) {
        Intrinsics.checkNotNullParameter(textView, "view");
        Intrinsics.checkNotNullParameter(filteredListState, "filteredListState");
        // Visible only when filtering leaves zero items out of a positive total. Example: 0 of 12
        // shows the view, while 0 of 0 and 3 of 12 hide it.
        textView.setVisibility((filteredListState.getFilteredItems() != 0 || filteredListState.getTotalItems() <= 0) ? View.GONE : View.VISIBLE);
    }
}
