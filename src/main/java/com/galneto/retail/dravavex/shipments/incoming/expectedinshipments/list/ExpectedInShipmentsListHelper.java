/*
 * Supplies the expected-in-shipments list fragment with its view model and an adapter, and
 * publishes the view model's shipments to the parent fragment. getViewModel creates an
 * ExpectedInShipmentsViewModel scoped to the fragment, or reuses the stored one, through
 * ExpectedInShipmentsListViewModelFactory. bindParentState resolves the parent's Listener through
 * ViewModelLookup and hands it the shipments LiveData from that view model.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import shipments.incoming.expected.ExpectedInShipmentAdapter;
import shipments.incoming.expected.ExpectedInShipmentsViewModel;

import lookup.ViewModelLookup;

public final class ExpectedInShipmentsListHelper {
    @org.jetbrains.annotations.NotNull()
    public static final com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListHelper INSTANCE = new com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListHelper();
    
    private ExpectedInShipmentsListHelper() {
        super();
    }
    
    private final com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListFragment.Listener getParentModel(androidx.fragment.app.Fragment parent) {
        return (ExpectedInShipmentsListFragment.Listener) ViewModelLookup.fromFragment(parent, ExpectedInShipmentsListFragment.Listener.class);
    }
    
    public final void bindParentState(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListFragment fragment) {
        // The listener is taken from the parent fragment, not the activity, so this fragment must
        // be nested; requireParentFragment throws IllegalStateException otherwise.
        Fragment parent = fragment.requireParentFragment();
        getParentModel(parent).observeShipments(getViewModel(fragment).getShipments());
    }
    
    @org.jetbrains.annotations.NotNull()
    public final shipments.incoming.expected.ExpectedInShipmentAdapter createEmptyModel() {
        // A new adapter is returned on every call, so each caller must keep its own instance.
        return new ExpectedInShipmentAdapter();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final shipments.incoming.expected.ExpectedInShipmentsViewModel getViewModel(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListFragment fragment) {
        // The factory runs only when the fragment's store holds no instance yet.
        return new ViewModelProvider(fragment, new ExpectedInShipmentsListViewModelFactory(fragment)).get(ExpectedInShipmentsViewModel.class);
    }
}
