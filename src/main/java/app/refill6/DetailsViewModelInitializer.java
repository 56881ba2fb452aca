/*
 * Builds the details screen's view model from the activity's selected shipment, the store
 * repository from ModuleProvider and the RefillSuggestions held by RefillModule. It then calls
 * release() on the model before handing it to ViewModelProvider.
 */
package app.refill6;

import refill3.RefillSuggestionIdentifier;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.refill.shipments.details.DetailsActivity;

import app.provider.di.ModuleProvider;
import app.provider.di.StoreRepository;
import app.refill2.RefillModule;
import app.refill2.RefillSuggestions;
import app.lifecycle.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class DetailsViewModelInitializer implements ViewModelProvider.Factory {
    /**
     * Read only when create runs, not when the factory is built.
     */
    final DetailsActivity activity;


    public DetailsViewModelInitializer(DetailsActivity activity) {
        this.activity = activity;
    }


    /**
     * modelClass is not consulted; whatever class is requested, this model is returned.
     */
    @Override
    public ViewModel create(@NotNull Class modelClass) {
        DetailsActivity activity = this.activity;
        // Taken at create time, so the selection at that moment fixes the model's shipment.
        RefillSuggestionIdentifier identifier = activity.getSelectedShipment();
        StoreRepository store = ModuleProvider.INSTANCE.provideRepository(activity);
        // Throws ClassCastException if the module holds some other type.
        RefillSuggestions instance = (RefillSuggestions) RefillModule.INSTANCE.getInstance();
        // The date format is the view model's declared default.
        BaseViewModel viewModel = ShipmentListViewModels.createShipmentListViewModel(identifier, instance, store);
        viewModel.release();
        return viewModel;
    }
}
