package com.galneto.retail.dravavex.shipments.outgoing.types.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.architecture.util.checks.Preconditions;

import app.result.DetailHandler;
import result.ResultInteractor;

import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext;
import shipment3.ShipmentRepositoryFactory;
import shipment3.ShipmentTypeRepository;

/**
 * Holds the wiring for the type list screen. It keeps no state, so the single `instance` is
 * shared, and the private constructor stops any others.
 */
public final class TypeListViewModels {
    public static final TypeListViewModels instance = new TypeListViewModels();

    private TypeListViewModels() {
    }

    /**
     * Static bridge for TypeListViewModelFactory, which passes `instance` in explicitly.
     */
    public static final CreateShipmentContext provideUseCase(TypeListViewModels viewModels, TypeListFragment fragment) {
        return viewModels.getUseCase(fragment);
    }

    public static final ShipmentTypeRepository provideRepository(TypeListViewModels viewModels, Context context) {
        return viewModels.createRepository(context);
    }

    /**
     * The cast throws ClassCastException if the lookup returns an object that does not implement
     * TypeListHost.
     */
    private final TypeListFragment.TypeListHost findComponent(FragmentActivity activity) {
        return (TypeListFragment.TypeListHost) Preconditions.assertContract(activity, TypeListFragment.TypeListHost.class);
    }

    /**
     * requireActivity() throws IllegalStateException when the fragment is not attached, so call
     * this only while attached.
     */
    private final CreateShipmentContext getUseCase(TypeListFragment typeListFragment) {
        FragmentActivity requireActivity = typeListFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        return findComponent(requireActivity).getLookup();
    }

    private final ShipmentTypeRepository createRepository(Context context) {
        return ShipmentRepositoryFactory.create(context);
    }

    /**
     * ViewModelProvider keeps one DetailHandler per fragment scope. The factory, and its init(),
     * runs only on the first request, and later calls return the same object.
     */
    public final DetailHandler getViewModel(TypeListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (DetailHandler) new ViewModelProvider(fragment, new TypeListViewModelFactory(fragment)).get(DetailHandler.class);
    }

    /**
     * Each call builds a new ResultInteractor, but they all share the fragment's single
     * DetailHandler.
     */
    public final ResultInteractor createInteractor(TypeListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return new ResultInteractor(getViewModel(fragment));
    }

    /**
     * Sends the host the current selected type first, then the type list, both read from the
     * shared DetailHandler.
     */
    public final void bindViewModel(TypeListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        TypeListFragment.TypeListHost findComponent = findComponent(requireActivity);
        DetailHandler viewModel = getViewModel(fragment);
        findComponent.onTypeSelected(viewModel.getSelectedType());
        findComponent.onTypesChanged(viewModel.getTypes());
    }
}
