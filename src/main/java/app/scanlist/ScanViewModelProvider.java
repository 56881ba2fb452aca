/*
 * Entry points for the scan screen: getViewModel obtains a ScanListViewModel scoped to the given
 * fragment, and getStoreId reads the location id from the shared collect session.
 */
package app.scanlist;

import androidx.lifecycle.ViewModelProvider;

import collect.di.CollectSessionModule;
import collect.di.LocationCollectSession;

import com.galneto.retail.dravavex.changestatus.scan.ScanFragment;

public final class ScanViewModelProvider {
    public static final ScanViewModelProvider INSTANCE = new ScanViewModelProvider();

    private ScanViewModelProvider() {}

    public final ScanListViewModel getViewModel(ScanFragment fragment) {
        // ViewModelProvider reuses the instance already stored for this fragment, so the factory
        // runs only when none exists yet.
        return new ViewModelProvider(fragment, new ScanViewModelFactory())
                .get(ScanListViewModel.class);
    }

    public final String getStoreId() {
        return ((LocationCollectSession) CollectSessionModule.INSTANCE.getInstance()).getLocationId();
    }
}
