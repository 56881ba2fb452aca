/*
 * Builds the outgoing shipment description view model and connects its events to the description
 * host. The factory reads the host through ViewModelLookup on the fragment's activity. From the
 * host it takes the shipment identifier and the edit-mode flag. It creates both repositories from
 * the application context and passes all four values to the model's constructor.
 * getDescriptionViewModel scopes the model to the fragment, so create runs only while that
 * fragment's store lacks one. bindDescriptionFragment resolves the host and the model and
 * registers the model's events on the host.
 */
package com.galneto.retail.dravavex.shipments.outgoing.description;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;


import com.galneto.retail.data.shipment.db.ShipmentIdentifier;

import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository;
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule;

import lookup.ViewModelLookup;


import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository;

public final class ShipmentDescriptionHelper {
    public static final ShipmentDescriptionHelper INSTANCE = new ShipmentDescriptionHelper();

    private ShipmentDescriptionHelper() {
    }

    /**
     * Static bridges that take the instance explicitly and forward to the private methods, so the
     * inner factory can reach them; each returns exactly what its private target returns.
     */
    public static final ShipmentDescriptionFragment.ShipmentDescriptionHost getDescriptionFragmentModel(ShipmentDescriptionHelper shipmentDescriptionHelper, ShipmentDescriptionFragment fragment) {
        return shipmentDescriptionHelper.lookupDescriptionFragmentModel(fragment);
    }

    public static final ShipmentIdentifier getDescriptionContent(ShipmentDescriptionHelper shipmentDescriptionHelper, ShipmentDescriptionFragment.ShipmentDescriptionHost shipmentDescriptionHost) {
        return shipmentDescriptionHelper.fetchDescriptionContent(shipmentDescriptionHost);
    }

    public static final boolean canShowDescription(ShipmentDescriptionHelper shipmentDescriptionHelper, ShipmentDescriptionFragment.ShipmentDescriptionHost shipmentDescriptionHost) {
        return shipmentDescriptionHelper.isDescriptionAllowed(shipmentDescriptionHost);
    }

    public static final ShipmentRepository getShipmentRepository(ShipmentDescriptionHelper shipmentDescriptionHelper, Context context) {
        return shipmentDescriptionHelper.createShipmentRepository(context);
    }

    public static final ShipmentTypeRepository getShipmentDataSource(ShipmentDescriptionHelper shipmentDescriptionHelper, Context context) {
        return shipmentDescriptionHelper.createShipmentDataSource(context);
    }

    /**
     * Uses requireActivity, so it throws IllegalStateException when the fragment is detached; the
     * factory and bindDescriptionFragment both depend on this.
     */
    private final ShipmentDescriptionFragment.ShipmentDescriptionHost lookupDescriptionFragmentModel(ShipmentDescriptionFragment shipmentDescriptionFragment) {
        return (ShipmentDescriptionFragment.ShipmentDescriptionHost) ViewModelLookup.get(shipmentDescriptionFragment.requireActivity(), ShipmentDescriptionFragment.ShipmentDescriptionHost.class);
    }

    /**
     * The identifier is read from the host once, when the model is created, and is not refreshed
     * later.
     */
    private final ShipmentIdentifier fetchDescriptionContent(ShipmentDescriptionFragment.ShipmentDescriptionHost shipmentDescriptionHost) {
        return shipmentDescriptionHost.getShipmentIdentifier();
    }

    /**
     * The flag passed to the model as canShow is the host's edit mode, read once at creation.
     */
    private final boolean isDescriptionAllowed(ShipmentDescriptionFragment.ShipmentDescriptionHost shipmentDescriptionHost) {
        return shipmentDescriptionHost.isEditMode();
    }

    private final ShipmentRepository createShipmentRepository(Context context) {
        // Outgoing shipment repository, distinct from the incoming one used by the other screens.
        return ShipmentRepositoryModule.provideShipmentRepository(context);
    }

    private final ShipmentTypeRepository createShipmentDataSource(Context context) {
        return ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context);
    }

    public final class ShipmentDescriptionFactoryResolver implements ViewModelProvider.Factory {
        /**
         * The factory keeps the fragment so the host and the context are read only when create
         * runs, after the fragment is attached.
         */
        final ShipmentDescriptionFragment fragment;

        public ShipmentDescriptionFactoryResolver(ShipmentDescriptionFragment shipmentDescriptionFragment) {
            this.fragment = shipmentDescriptionFragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            ShipmentDescriptionHelper shipmentDescriptionHelper = ShipmentDescriptionHelper.INSTANCE;
            ShipmentDescriptionFragment.ShipmentDescriptionHost host = ShipmentDescriptionHelper.getDescriptionFragmentModel(shipmentDescriptionHelper, this.fragment);
            // requireContext throws IllegalStateException if the fragment is detached; the
            // application context is used so the repositories keep no reference to the activity.
            Context context = this.fragment.requireContext().getApplicationContext();
            Intrinsics.checkNotNull(context);
            ShipmentRepository repository = ShipmentDescriptionHelper.getShipmentRepository(shipmentDescriptionHelper, context);
            ShipmentTypeRepository dataSource = ShipmentDescriptionHelper.getShipmentDataSource(shipmentDescriptionHelper, context);
            // Identifier and edit mode come from the same host object, so they describe one
            // shipment as the host holds it at creation time.
            ShipmentIdentifier content = ShipmentDescriptionHelper.getDescriptionContent(shipmentDescriptionHelper, host);
            boolean canShow = ShipmentDescriptionHelper.canShowDescription(shipmentDescriptionHelper, host);
            ShipmentDescriptionViewModel viewModel = new ShipmentDescriptionViewModel(repository, dataSource, content, canShow);
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

    /**
     * The host receives the confirm event through onSummaryRequested and the navigate-back event through
     * onFinishRequested. Call this only while the fragment is attached.
     */
    public final void bindDescriptionFragment(ShipmentDescriptionFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ShipmentDescriptionFragment.ShipmentDescriptionHost lookupDescriptionFragmentModel = lookupDescriptionFragmentModel(fragment);
        // Both the host and the model are fetched here, so the host is wired to the same
        // fragment-scoped model the fragment gets from getDescriptionViewModel.
        ShipmentDescriptionViewModel model = getDescriptionViewModel(fragment);
        LiveData dismissEvent = model.getConfirmTappedEvent();
        lookupDescriptionFragmentModel.onSummaryRequested(dismissEvent);
        LiveData submitEvent = model.getNavigateBackEvent();
        lookupDescriptionFragmentModel.onFinishRequested(submitEvent);
    }

    public final ShipmentDescriptionViewModel getDescriptionViewModel(ShipmentDescriptionFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider.Factory factoryResolver = new ShipmentDescriptionFactoryResolver(fragment);
        // Fragment-scoped provider: the factory runs only while this fragment's store has no
        // ShipmentDescriptionViewModel, and later calls return the stored model.
        ViewModelProvider provider = new ViewModelProvider(fragment, factoryResolver);
        return (ShipmentDescriptionViewModel) provider.get(ShipmentDescriptionViewModel.class);
    }
}
