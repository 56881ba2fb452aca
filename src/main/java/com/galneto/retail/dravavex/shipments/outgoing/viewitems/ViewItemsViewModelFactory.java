/*
 * Builds the shipment items screen's ViewItemsViewModel whenever ViewModelProvider asks for one.
 * It finds the fragment's ShipmentHost through ViewItemsViewModels and reads the shipment
 * identifier from that host as the items source. It pairs that source with a shipment repository
 * built from the application context.
 */
package com.galneto.retail.dravavex.shipments.outgoing.viewitems;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository;

import app.lifecycle.BaseViewModel;


/**
 * Always builds a ViewItemsViewModel, whatever modelClass asks for.
 */
public final class ViewItemsViewModelFactory implements ViewModelProvider.Factory {
    final ViewItemsFragment fragment;

    public ViewItemsViewModelFactory(ViewItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        ViewItemsViewModels viewItemsViewModels = ViewItemsViewModels.instance;
        // The host lookup comes first and reads the fragment's activity, so the fragment must be
        // attached before the provider calls create.
        ViewItemsFragment.ShipmentHost provideComponent = ViewItemsViewModels.provideComponent(viewItemsViewModels, this.fragment);
        Context applicationContext = this.fragment.requireContext().getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        // createRepository is public, so it is called directly on the instance rather than through
        // a static bridge like the other two helpers.
        ShipmentRepository createRepository = viewItemsViewModels.createRepository(applicationContext);
        // The identifier is read from the host at creation time, so the cached model keeps the
        // shipment it was built for.
        ViewItemsViewModel viewModel = new ViewItemsViewModel(createRepository, ViewItemsViewModels.provideItemsSource(viewItemsViewModels, provideComponent));
        // release() runs only when ViewItemsViewModel is a BaseViewModel. It runs before the provider
        // caches the model.
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return viewModel;
    }
}
