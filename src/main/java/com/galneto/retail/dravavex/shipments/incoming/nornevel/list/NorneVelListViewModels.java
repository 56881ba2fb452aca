/*
 * Supplies the list screen's view model and its adapter, both scoped to the hosting activity.
 * getListViewModel goes through a ViewModelProvider whose factory builds a NorneVelViewModel only
 * when the activity has none stored. That factory takes the flow type from the host interface
 * found through ViewModelLookup and passes it to the data source. getListPresenter wraps the
 * resulting model in a new NorneVelListAdapter.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import app.settings2.SettingsModule;

import app.shipment.incoming.ShipmentRepositoryFactory;

import app.shipments.nornevel.NorneVelListAdapter;
import app.shipments.nornevel.NorneVelViewModel;

import com.galneto.retail.domain.settings.model.Settings;

import lookup.ViewModelLookup;

import zaltenex.ShipmentAction;

public final class NorneVelListViewModels {
    public static final NorneVelListViewModels INSTANCE = new NorneVelListViewModels();

    private NorneVelListViewModels() {
    }

    private final NorneVelListFragment.FlowTypeProvider lookupListFragmentModel(FragmentActivity fragmentActivity) {
        return (NorneVelListFragment.FlowTypeProvider) ViewModelLookup.get(fragmentActivity, NorneVelListFragment.FlowTypeProvider.class);
    }

    public final NorneVelViewModel getListViewModel(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // A fresh resolver is built on each call, but the provider calls it only when no
        // NorneVelViewModel is stored for this activity yet.
        ViewModelProvider.Factory factoryResolver = INSTANCE.new NorneVelListFactoryResolver(fragmentActivity);
        ViewModelProvider provider = new ViewModelProvider(fragmentActivity, factoryResolver);
        return (NorneVelViewModel) provider.get(NorneVelViewModel.class);
    }

    public final class NorneVelListFactoryResolver implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public NorneVelListFactoryResolver(FragmentActivity fragmentActivity) {
            this.activity = fragmentActivity;
        }

        /**
         * This factory always returns a NorneVelViewModel, whatever class is asked for. The
         * flow type and the barcode-scan setting are read once here and stay fixed for the view
         * model's life.
         */
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            ShipmentAction shipmentAction = NorneVelListViewModels.INSTANCE.lookupListFragmentModel(this.activity).getFlowType();
            // The setting value is cast and unboxed to boolean, so a null value here would throw
            // NullPointerException.
            boolean booleanValue = (Boolean) SettingsModule.createSettingsRepository(this.activity).getSettingValue(Settings.ShippingRequireBarcodeScanToSelect.INSTANCE);
            NorneVelViewModel viewModel = new NorneVelViewModel(ShipmentRepositoryFactory.INSTANCE.createDataSource(this.activity, shipmentAction), booleanValue);
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

    public final NorneVelListAdapter getListPresenter(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        // Each call builds a new adapter, yet all adapters for one activity share the single
        // stored view model.
        return new NorneVelListAdapter(getListViewModel(fragmentActivity));
    }
}
