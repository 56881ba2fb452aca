/*
 * Builds and wires the shipment summary view model for ShipmentSummaryFragment, using one shared
 * instance. The hosting activity is found as a ShipmentSummaryFragment.Listener, which supplies
 * the shipment identifier and observes the view model's finish event. The nested factory builds
 * OutgoingShipmentViewModel from an outgoing shipment repository, a shipment type repository, an
 * application repository and that identifier, and initializes it when it is a BaseViewModel. The
 * view model is cached in the fragment's store, so bindSummary and getViewModel share one
 * instance.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import application.ApplicationRepository;
import application.ApplicationRepositoryFactory;
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository;
import shipment2.ShipmentFactory;
import shipment.identifier.ShipmentIdentifier;
import app.lifecycle.BaseViewModel;
import shipmenttype.ShipmentRepositoryFactory;
import shipment3.ShipmentTypeRepository;
import app.outgoing.shipment.OutgoingShipmentViewModel;
import lookup.ViewModelLookup;

/**
 * Contains the references to the actual implementations of the dependencies
 * used at runtime by the shipment summary.
 */
public final class DeviceConnection {
    public static final DeviceConnection INSTANCE = new DeviceConnection();

    private DeviceConnection() {}

    private ApplicationRepository getApplicationRepository(Application application) {
        return ApplicationRepositoryFactory.INSTANCE.create(application);
    }

    /** Looks up the listener implemented by the hosting activity. */
    private ShipmentSummaryFragment.Listener getListener(ShipmentSummaryFragment fragment) {
        // The cast needs the object found for the hosting activity to implement Listener, or a
        // ClassCastException is thrown.
        return (ShipmentSummaryFragment.Listener) ViewModelLookup.find(fragment.requireActivity(), ShipmentSummaryFragment.Listener.class);
    }

    private ShipmentIdentifier getDataSource(ShipmentSummaryFragment.Listener listener) {
        // The identifier is read from the host once, when the view model is created, and passed to
        // its constructor.
        return listener.getShipmentIdentifier();
    }

    private OutgoingShipmentRepository createOutgoingShipmentRepository(Context context) {
        return ShipmentFactory.create(context);
    }

    private ShipmentTypeRepository createConfigRepository(Context context) {
        return ShipmentRepositoryFactory.create(context);
    }

    public final void bindSummary(ShipmentSummaryFragment fragment) {
        // Calling getViewModel here creates the view model on the first call, before its finish
        // event goes to the host.
        getListener(fragment).observeFinishEvent(getViewModel(fragment).getFinishEvent());
    }

    public final OutgoingShipmentViewModel getViewModel(ShipmentSummaryFragment fragment) {
        // The factory runs only when the fragment's store has no OutgoingShipmentViewModel yet.
        return new ViewModelProvider(fragment, new SummaryViewModelFactory(fragment)).get(OutgoingShipmentViewModel.class);
    }

    /** Creates the summary view model with its dependencies and initializes it when it supports that. */
    public static final class SummaryViewModelFactory implements ViewModelProvider.Factory {
        final ShipmentSummaryFragment fragment;

        public SummaryViewModelFactory(ShipmentSummaryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // Both repositories made from this context get the application context, which outlives
            // the fragment.
            Context applicationContext = fragment.requireContext().getApplicationContext();
            // The Application is taken from the activity because ApplicationRepositoryFactory
            // takes an Application, not a Context.
            Application application = fragment.requireActivity().getApplication();
            ShipmentSummaryFragment.Listener listener = INSTANCE.getListener(fragment);
            OutgoingShipmentRepository outgoingShipmentRepository = INSTANCE.createOutgoingShipmentRepository(applicationContext);
            ShipmentTypeRepository configRepository = INSTANCE.createConfigRepository(applicationContext);
            ApplicationRepository applicationRepository = INSTANCE.getApplicationRepository(application);
            ShipmentIdentifier dataSource = INSTANCE.getDataSource(listener);
            // modelClass is never checked, so this factory must only be asked for
            // OutgoingShipmentViewModel.
            OutgoingShipmentViewModel viewModel = new OutgoingShipmentViewModel(outgoingShipmentRepository, configRepository,
                    applicationRepository, dataSource);
            // Widening to Object lets the check compile whatever the view model's type is;
            // initialize runs only when it is a BaseViewModel.
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).initialize();
            }
            return viewModel;
        }
    }
}
