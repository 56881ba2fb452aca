package com.galneto.retail.dravavex.shipments.outgoing.viewitems;

import Ok.o_2;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository;

import app.lifecycle.BaseViewModel;

import shipments.ShipmentViewModel;

/**
 * Always builds a ShipmentViewModel, whatever modelClass asks for.
 */
public final class ViewItemsViewModelFactory implements ViewModelProvider.Factory {
    final ViewItemsFragment fragment;

    public ViewItemsViewModelFactory(ViewItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        o_2.g(modelClass, "modelClass");
        ViewItemsViewModels viewItemsViewModels = ViewItemsViewModels.instance;
        // Resolving the host and the context both require an attached fragment.
        ViewItemsFragment.ShipmentHost provideComponent = ViewItemsViewModels.provideComponent(viewItemsViewModels, this.fragment);
        Context applicationContext = this.fragment.requireContext().getApplicationContext();
        o_2.d(applicationContext);
        OutgoingShipmentRepository createRepository = viewItemsViewModels.createRepository(applicationContext);
        ShipmentViewModel viewModel = new ShipmentViewModel(createRepository, ViewItemsViewModels.provideItemsSource(viewItemsViewModels, provideComponent));
        // init() runs only when ShipmentViewModel is a BaseViewModel. It runs before the provider
        // caches the model.
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).init();
        }
        return viewModel;
    }
}
