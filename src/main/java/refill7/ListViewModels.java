/*
 * Entry point for the shipments list view model and the reader LiveData it depends on.
 * createViewModel goes through ViewModelProvider scoped to the activity, so ListViewModelFactory
 * runs only when the activity has no ShipmentListViewModel yet. Later calls return the stored one
 * and do not apply a new navigation model.
 */
package refill7;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.refill.load.LoadViewModel;
import com.galneto.retail.dravavex.refill.shipments.list.ListActivity;
import com.galneto.retail.dravavex.refill.shipments.list.ShipmentListViewModel;

import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;

public final class ListViewModels {
    public static final ListViewModels INSTANCE = new ListViewModels();

    private ListViewModels() {
    }

    // Gives the view model factory access to the private lookup below.
    public static final LiveData provideStore(ListViewModels listViewModels, Context context) {
        return listViewModels.provideStoreFrom(context);
    }

    private final LiveData provideStoreFrom(Context context) {
        // Returns the LiveData of the current RFID reader for this context.
        return RfidReaderManagerModule.get(context).getCurrentRfidReaderV2();
    }

    public final ShipmentListViewModel createViewModel(ListActivity activity, LoadViewModel.ShipmentsNavigationModel navigationModel) {
        return (ShipmentListViewModel) new ViewModelProvider(activity, new ListViewModelFactory(activity, navigationModel)).get(ShipmentListViewModel.class);
    }
}
