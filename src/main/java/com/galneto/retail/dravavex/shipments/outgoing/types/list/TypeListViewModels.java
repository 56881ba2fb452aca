/*
 * Singleton helper that wires the type-list screen. It gets or creates the fragment-scoped
 * TypeListViewModel through TypeListViewModelFactory, wraps it in a ResultAdapter, and hands the
 * model's events to the host activity. The host activity must implement
 * TypeListFragment.TypeListHost. findComponent checks this with Preconditions.assertContract, and
 * the host supplies both the CreateShipmentContext used to build the model and the callbacks that
 * receive its events. The static provide methods let the factory reach the private builders
 * through the shared instance.
 */
package com.galneto.retail.dravavex.shipments.outgoing.types.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.architecture.util.checks.Preconditions;

import app.result.ResultAdapter;

import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule;

public final class TypeListViewModels {
    public static final TypeListViewModels instance = new TypeListViewModels();

    private TypeListViewModels() {
    }

    /**
     * Static bridge that lets TypeListViewModelFactory call the private getUseCase on the given
     * instance.
     */
    public static final CreateShipmentContext provideUseCase(TypeListViewModels viewModels, TypeListFragment fragment) {
        return viewModels.getUseCase(fragment);
    }

    public static final ShipmentTypeRepository provideRepository(TypeListViewModels viewModels, Context context) {
        return viewModels.createRepository(context);
    }

    private final TypeListFragment.TypeListHost findComponent(FragmentActivity activity) {
        // The result is cast to TypeListHost, so the hosting activity has to implement that
        // interface.
        return (TypeListFragment.TypeListHost) Preconditions.assertContract(activity, TypeListFragment.TypeListHost.class);
    }

    private final CreateShipmentContext getUseCase(TypeListFragment typeListFragment) {
        // requireActivity throws IllegalStateException when the fragment is detached, so the
        // factory must run while the fragment is attached.
        FragmentActivity requireActivity = typeListFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // The use case is whatever the host activity's lookup returns, so every type-list fragment
        // in one activity shares the host's context.
        return findComponent(requireActivity).getLookup();
    }

    private final ShipmentTypeRepository createRepository(Context context) {
        // The shipment type repository comes from ShipmentTypeRepositoryModule and is built from
        // the application context that the factory passes in.
        return ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context);
    }

    /**
     * ViewModelProvider keeps one TypeListViewModel per fragment scope. The factory, and its init(),
     * runs only on the first request, and later calls return the same object.
     */
    public final TypeListViewModel getViewModel(TypeListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return new ViewModelProvider(fragment, new TypeListViewModelFactory(fragment)).get(TypeListViewModel.class);
    }

    /**
     * Each call builds a new ResultAdapter, but they all share the fragment's single
     * TypeListViewModel.
     */
    public final ResultAdapter createInteractor(TypeListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return new ResultAdapter(getViewModel(fragment));
    }

    /**
     * Sends the host the type-selected event first, then the close event, both read from the
     * shared TypeListViewModel.
     */
    public final void bindViewModel(TypeListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // The host is looked up again on every bind and is not cached.
        TypeListFragment.TypeListHost findComponent = findComponent(requireActivity);
        TypeListViewModel viewModel = getViewModel(fragment);
        findComponent.onTypeSelected(viewModel.getTypeSelectedEvent());
        // The close event is delivered through the host's onTypesChanged callback.
        findComponent.onTypesChanged(viewModel.getCloseEvent());
    }
}
