/*
 * Builds the finish widget's view model and passes its refill-prompt event to the widget's result
 * callback. bindFinishWidget resolves the callback through ViewModelLookup and obtains an
 * activity-scoped IncomingFinishViewModel through getFinishViewModel. It then calls onResult with
 * the model's refill-prompt LiveData. On the first request for the activity, the factory creates
 * the model from four inputs: the shared IncomingShipmentViewModel from IncomingShipmentModule, a
 * shipment repository fixed to INCOMING_SHIPMENTS, the settings repository, and the application
 * context.
 */
package com.galneto.retail.dravavex.shipments.incoming.widget.finish;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import app.shipment.incoming.ShipmentRepository;
import shipment.ShipmentRepositoryFactory;

import app.shipment2.IncomingShipmentModule;
import app.shipment2.IncomingShipmentViewModel;

import app.shipments.finish.IncomingFinishViewModel;

import lookup.ViewModelLookup;

import zaltenex.ShipmentAction;

public final class FinishWidgetViewModels {
    public static final FinishWidgetViewModels INSTANCE = new FinishWidgetViewModels();

    private FinishWidgetViewModels() {
    }

    private final FinishWidgetFragment.ResultCallback getFinishFragmentModel(FragmentActivity fragmentActivity) {
        return (FinishWidgetFragment.ResultCallback) ViewModelLookup.get(fragmentActivity, FinishWidgetFragment.ResultCallback.class);
    }

    public final void bindFinishWidget(FinishWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity fragmentActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
        // The callback is resolved before the view model is requested, so it exists before the
        // model is created.
        FinishWidgetFragment.ResultCallback callback = getFinishFragmentModel(fragmentActivity);
        // The activity is fetched a second time for the view model; both calls return the same
        // attached activity.
        FragmentActivity fragmentActivity2 = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity2, "requireActivity(...)");
        LiveData liveData = getFinishViewModel(fragmentActivity2).getRefillPromptEvent();
        callback.onResult(liveData);
    }

    /**
     * Activity-scoped: create runs only when no IncomingFinishViewModel is stored for this
     * activity, and later calls return the stored one.
     */
    public final IncomingFinishViewModel getFinishViewModel(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        ViewModelProvider.Factory factoryResolver = INSTANCE.new FinishWidgetFactoryResolver(fragmentActivity);
        ViewModelProvider provider = new ViewModelProvider(fragmentActivity, factoryResolver);
        return (IncomingFinishViewModel) provider.get(IncomingFinishViewModel.class);
    }

    public final class FinishWidgetFactoryResolver implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public FinishWidgetFactoryResolver(FragmentActivity fragmentActivity) {
            this.activity = fragmentActivity;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Repositories get the application context rather than the activity, so they do not
            // keep a reference to the activity.
            Context applicationContext = this.activity.getApplicationContext();
            // The model is built on top of the IncomingShipmentViewModel instance that
            // IncomingShipmentModule holds, rather than on one it creates.
            IncomingShipmentViewModel sharedIncomingShipmentViewModel = (IncomingShipmentViewModel) IncomingShipmentModule.INSTANCE.getInstance();
            ShipmentRepositoryFactory shipmentRepositoryFactory = ShipmentRepositoryFactory.INSTANCE;
            Intrinsics.checkNotNull(applicationContext);
            // The flow is always INCOMING_SHIPMENTS here and is never read from a host.
            ShipmentRepository shipmentRepository = shipmentRepositoryFactory.createRepository(applicationContext, ShipmentAction.INCOMING_SHIPMENTS);
            SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
            IncomingFinishViewModel incomingFinishViewModel = new IncomingFinishViewModel(sharedIncomingShipmentViewModel, shipmentRepository, settingsRepository, 0L, 8, null);
            incomingFinishViewModel.release();
            return incomingFinishViewModel;
        }
    }
}
