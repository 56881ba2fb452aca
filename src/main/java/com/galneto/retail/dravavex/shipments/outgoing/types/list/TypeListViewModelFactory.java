/*
 * Builds the type-list screen's TypeListViewModel whenever ViewModelProvider asks for a model. It
 * gets the create-shipment context from the host activity through TypeListViewModels and builds
 * the shipment type repository from the application context. It calls init() on the model before
 * returning it.
 */
package com.galneto.retail.dravavex.shipments.outgoing.types.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext;

/**
 * Always builds a TypeListViewModel whatever modelClass asks for, so only use it for
 * TypeListViewModel requests.
 */
public final class TypeListViewModelFactory implements ViewModelProvider.Factory {
    final TypeListFragment fragment;

    public TypeListViewModelFactory(TypeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Context applicationContext = this.fragment.requireContext().getApplicationContext();
        TypeListViewModels typeListViewModels = TypeListViewModels.instance;
        CreateShipmentContext provideUseCase = TypeListViewModels.provideUseCase(typeListViewModels, this.fragment);
        Intrinsics.checkNotNull(applicationContext);
        // Repository and use case are both ready before the constructor runs.
        TypeListViewModel viewModel = new TypeListViewModel(TypeListViewModels.provideRepository(typeListViewModels, applicationContext), provideUseCase);
        // init() runs once for each new model, so the provider only caches a model that has
        // already been initialized.
        viewModel.init();
        return viewModel;
    }
}
