/*
 * Creates the ExpectedInShipmentsViewModel for the list fragment, backed by a repository for the
 * INCOMING_SHIPMENTS action, and initialises it when it is a BaseViewModel. The requested class is
 * ignored, so this factory serves only requests for ExpectedInShipmentsViewModel.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list;

import android.content.Context;

import shipments.incoming.expected.ExpectedInShipmentsViewModel;

import app.lifecycle.BaseViewModel;

import zaltenex.ShipmentAction;

import app.shipment.incoming.IncomingShipmentRepository;
import app.shipment.incoming.ShipmentRepositoryFactory;

public final class ExpectedInShipmentsListViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * The fragment is read only inside create, to reach the application context, which needs it
     * attached to an activity.
     */
    final com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListFragment fragment;
    
    public ExpectedInShipmentsListViewModelFactory(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.SuppressWarnings(value = {"unchecked"})
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public <T extends androidx.lifecycle.ViewModel>T create(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> modelClass) {
        // Only the application context is passed on, so the repository receives no activity or
        // fragment reference from here.
        Context applicationContext = fragment.requireActivity().getApplicationContext();
        ShipmentRepositoryFactory repositoryFactory = ShipmentRepositoryFactory.INSTANCE;
        // The action is fixed here, unlike the load-notices factory, which takes its action from
        // the activity host.
        IncomingShipmentRepository repository = repositoryFactory.create(applicationContext, ShipmentAction.INCOMING_SHIPMENTS);
        // Kotlin default-argument form: the second constructor argument keeps its default
        ExpectedInShipmentsViewModel viewModel = new ExpectedInShipmentsViewModel(repository, null, 2, null);
        // Only view models built on BaseViewModel need to be initialised
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).initialize();
        }
        return (T) viewModel;
    }
}
