/*
 * Builds the ShipmentListViewModel for the shipments list activity. create gathers the
 * dependencies on each call. They are a scan session fed by the device and reader flows of the
 * scanner coordinator found for the activity, the message bar and site repositories, a repository
 * and reader LiveData tied to the activity, the refill suggestions instance and a day-month
 * formatter. The navigation model is passed first.
 */
package refill7;

import app.lifecycle.BaseViewModel;

import app.message.MessageBarModule;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.provider.di.ModuleProvider;

import app.refill2.RefillModule;
import app.refill2.RefillSuggestions;

import app.scan2.ScanSessionManager;

import app.site4.SiteRepositoryProvider;

import camera.ScannerCoordinator;

import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider;
import com.galneto.retail.dravavex.refill.load.LoadViewModel;
import com.galneto.retail.dravavex.refill.shipments.list.ListActivity;
import com.galneto.retail.dravavex.refill.shipments.list.ShipmentListViewModel;
import com.galneto.retail.dravavex.refill.shipments.list.DayMonthFormatter;

import kotlinx.coroutines.Dispatchers;

public final class ListViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Kept so that context-bound dependencies can be resolved when ViewModelProvider calls create.
     */
    final ListActivity activity;
    final LoadViewModel.ShipmentsNavigationModel navigationModel;

    public ListViewModelFactory(ListActivity activity, LoadViewModel.ShipmentsNavigationModel navigationModel) {
        this.activity = activity;
        this.navigationModel = navigationModel;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class modelClass) {
        ScannerCoordinator scannerCoordinator = LegacyHalProvider.factory.get(this.activity).getComponent();
        // Session work is given the IO dispatcher.
        ScanSessionManager scanSessionManager = new ScanSessionManager(scannerCoordinator.getDevicesFlow(), scannerCoordinator.getReadersFlow(), Dispatchers.getIO());
        // The reader LiveData argument comes from the reader manager through
        // ListViewModels.provideStore.
        BaseViewModel shipmentListViewModel = new ShipmentListViewModel(this.navigationModel, MessageBarModule.Companion.getInstance().createRepository(), SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository(), ModuleProvider.INSTANCE.provideRepository(this.activity), (RefillSuggestions) RefillModule.INSTANCE.getInstance(), scanSessionManager, ListViewModels.provideStore(ListViewModels.INSTANCE, this.activity), DayMonthFormatter.INSTANCE);
        shipmentListViewModel.release();
        return shipmentListViewModel;
    }
}
