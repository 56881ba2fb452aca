/*
 * Builds and wires the shipment overview view model for OverviewFragment, using one shared
 * instance. The hosting activity, found as an OverviewFragment.Listener, supplies the shipment
 * identifier and observes four events of the view model: retry, cancel, submit and close. The
 * nested factory builds OverviewViewModel from an outgoing shipment repository, that identifier, a
 * DestinationSyncRepository and an OverviewMapper backed by string resources, then initializes it.
 * The view model is cached in the fragment's store, so bindOverview and getViewModel share one
 * instance.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary.overview;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository;
import shipment2.ShipmentFactory;
import shipment.DestinationSyncRepository;
import shipment.ShipmentDatabaseModule;
import shipment.identifier.ShipmentIdentifier;
import app.lifecycle.BaseViewModel;
import app.overview2.OverviewMapper;
import app.resources5.StringResources;
import resources.StringResourcesProvider;
import lookup.ViewModelLookup;

/**
 * Contains the references to the actual implementations of the dependencies
 * used at runtime by this fragment.
 */
public final class OverviewFragmentHelper {
    public static final OverviewFragmentHelper INSTANCE = new OverviewFragmentHelper();

    private OverviewFragmentHelper() {}

    /** Looks up the listener implemented by the hosting activity. */
    private OverviewFragment.Listener getListener(FragmentActivity activity) {
        // The cast needs the object found for the activity to implement Listener, or a
        // ClassCastException is thrown.
        return (OverviewFragment.Listener) ViewModelLookup.find(activity, OverviewFragment.Listener.class);
    }

    private ShipmentIdentifier getDataSource(OverviewFragment.Listener listener) {
        return listener.getShipmentIdentifier();
    }

    private DestinationSyncRepository createOverviewRepository(Context context) {
        return ShipmentDatabaseModule.create(context);
    }

    private OutgoingShipmentRepository createOutgoingShipmentRepository(Context context) {
        return ShipmentFactory.create(context);
    }

    private StringResources createConfigRepository(Context context) {
        // Despite the method name, the result is the StringResources that the overview mapper
        // uses.
        return StringResourcesProvider.INSTANCE.create(context);
    }

    public final void bindOverview(OverviewFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        OverviewFragment.Listener listener = getListener(activity);
        // Getting the view model first creates and initializes it on the first call, before its
        // events are handed out.
        OverviewViewModel viewModel = getViewModel(fragment);
        // The host observes all four events; this method only passes them on and does not handle
        // them.
        listener.observeRetry(viewModel.getRetryEvent());
        listener.observeCancel(viewModel.getCancelEvent());
        listener.observeSubmit(viewModel.getSubmitEvent());
        listener.observeClose(viewModel.getCloseEvent());
    }

    public final OverviewViewModel getViewModel(OverviewFragment fragment) {
        // The factory runs only when the fragment's store has no OverviewViewModel yet.
        return new ViewModelProvider(fragment, new OverviewViewModelFactory(fragment)).get(OverviewViewModel.class);
    }

    /** Creates the overview view model with its dependencies and initializes it. */
    public static final class OverviewViewModelFactory implements ViewModelProvider.Factory {
        final OverviewFragment fragment;

        public OverviewViewModelFactory(OverviewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the factory must run while it is attached.
            FragmentActivity activity = fragment.requireActivity();
            OverviewFragment.Listener listener = INSTANCE.getListener(activity);
            Context applicationContext = fragment.requireContext().getApplicationContext();
            OutgoingShipmentRepository outgoingShipmentRepository = INSTANCE.createOutgoingShipmentRepository(applicationContext);
            // The shipment identifier is read from the host once, here, and fixed in the view
            // model's constructor.
            ShipmentIdentifier dataSource = INSTANCE.getDataSource(listener);
            DestinationSyncRepository overviewRepository = INSTANCE.createOverviewRepository(applicationContext);
            StringResources stringResources = INSTANCE.createConfigRepository(applicationContext);
            // The mapper gets its strings from the application context, not from the fragment.
            OverviewMapper overviewMapper = new OverviewMapper(stringResources);
            // This assignment compiles only because OverviewViewModel extends BaseViewModel, which
            // lets initialize be called without a type check; modelClass is never checked.
            BaseViewModel viewModel = new OverviewViewModel(outgoingShipmentRepository, dataSource, overviewRepository, overviewMapper);
            viewModel.initialize();
            return viewModel;
        }
    }
}
