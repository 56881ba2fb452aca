/*
 * Gives the check-shipment fragment its view model and routes its LiveData events to the hosting
 * activity. getViewModel creates a CheckShipmentViewModel scoped to the fragment, or reuses the
 * stored one, through CheckViewModelFactory. The three forward methods each resolve the activity's
 * CheckFragment.Listener through ViewModelLookup and pass the event to the matching callback. The
 * fragment must be attached, because requireActivity throws otherwise.
 */
package com.galneto.retail.dravavex.shipments.incoming.check;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import check.CheckShipmentViewModel;

import lookup.ViewModelLookup;

public final class CheckFragmentHelper {
    @org.jetbrains.annotations.NotNull()
    public static final com.galneto.retail.dravavex.shipments.incoming.check.CheckFragmentHelper INSTANCE = new com.galneto.retail.dravavex.shipments.incoming.check.CheckFragmentHelper();
    
    private CheckFragmentHelper() {
        super();
    }
    
    /**
     * The listener is looked up on every call rather than stored, so this singleton holds no
     * reference to any activity.
     */
    private final com.galneto.retail.dravavex.shipments.incoming.check.CheckFragment.Listener getActivityModel(androidx.fragment.app.FragmentActivity activity) {
        return (CheckFragment.Listener) ViewModelLookup.fromActivity(activity, CheckFragment.Listener.class);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final check.CheckShipmentViewModel getViewModel(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.check.CheckFragment fragment) {
        // ViewModelProvider only calls the factory when the fragment's store has no
        // CheckShipmentViewModel yet, so a configuration change keeps the same instance.
        return new ViewModelProvider(fragment, new CheckViewModelFactory()).get(CheckShipmentViewModel.class);
    }
    
    public final void forwardCheckEvent(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.check.CheckFragment fragment, @org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LiveData event) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so events
        // can only be forwarded while it is.
        FragmentActivity activity = fragment.requireActivity();
        getActivityModel(activity).onCheckEvent(event);
    }
    
    public final void forwardFinishEvent(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.check.CheckFragment fragment, @org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LiveData event) {
        FragmentActivity activity = fragment.requireActivity();
        getActivityModel(activity).onFinishEvent(event);
    }
    
    public final void forwardSelectEvent(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.check.CheckFragment fragment, @org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LiveData event) {
        FragmentActivity activity = fragment.requireActivity();
        getActivityModel(activity).onSelectEvent(event);
    }
}
