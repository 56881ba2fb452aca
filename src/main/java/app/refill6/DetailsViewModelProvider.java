/*
 * Returns the activity-scoped ShipmentListViewModel; ViewModelProvider calls
 * DetailsViewModelInitializer only when the activity has no such model stored yet.
 */
package app.refill6;

import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.refill.shipments.details.DetailsActivity;

import org.jetbrains.annotations.NotNull;

public final class DetailsViewModelProvider {
    @NotNull
    public static final DetailsViewModelProvider INSTANCE = new DetailsViewModelProvider();


    private DetailsViewModelProvider() {
    }

    @NotNull
    public final ShipmentListViewModel createViewModel(@NotNull DetailsActivity activity) {
        Object viewModel = (new ViewModelProvider(activity, new DetailsViewModelInitializer(activity))).get(ShipmentListViewModel.class);
        // The factory's model must be a ShipmentListViewModel, or this cast throws
        // ClassCastException.
        return (ShipmentListViewModel) viewModel;
    }
}
