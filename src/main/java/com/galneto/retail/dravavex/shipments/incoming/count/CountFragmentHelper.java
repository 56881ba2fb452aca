/*
 * Wires the count fragment to the activity that hosts it and to the fragment's PriraLorViewModel.
 * bindParentState resolves the activity's CountEventListener and registers the view model's save
 * and multiple-count events with it. The forward methods pass scan, primary, secondary and finish
 * events straight through to the listener. createDebouncedEvent wraps the read event of the
 * module's IncomingShipmentViewModel. The bind and forward methods need an attached fragment
 * because they call requireActivity.
 */
package com.galneto.retail.dravavex.shipments.incoming.count;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.LiveDataExtensions;

import lookup.ViewModelLookup;

import priralor.PriraLorViewModel;

import app.shipment2.IncomingShipmentModule;
import app.shipment2.IncomingShipmentViewModel;

public final class CountFragmentHelper {
    @org.jetbrains.annotations.NotNull()
    public static final com.galneto.retail.dravavex.shipments.incoming.count.CountFragmentHelper INSTANCE = new com.galneto.retail.dravavex.shipments.incoming.count.CountFragmentHelper();
    
    private CountFragmentHelper() {
        super();
    }
    
    /**
     * The listener is looked up on every call rather than stored, so this singleton holds no
     * reference to any activity.
     */
    private final com.galneto.retail.dravavex.shipments.incoming.count.CountFragment.CountEventListener getActivityModel(androidx.fragment.app.FragmentActivity activity) {
        return (CountFragment.CountEventListener) ViewModelLookup.fromActivity(activity, CountFragment.CountEventListener.class);
    }
    
    public final void bindParentState(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.count.CountFragment fragment) {
        // The listener is resolved before the view model, so a failing lookup stops binding before
        // any view model is created.
        FragmentActivity activity = fragment.requireActivity();
        CountFragment.CountEventListener listener = getActivityModel(activity);
        PriraLorViewModel viewModel = getViewModel(fragment);
        // Both events come from the one view model the fragment's store holds, which is the same
        // instance the fragment gets from getViewModel.
        listener.observeSaveEvent(viewModel.getSaveEvent());
        listener.observeMultipleCountEvent(viewModel.getMultipleCountEvent());
    }
    
    @org.jetbrains.annotations.NotNull()
    public final priralor.PriraLorViewModel getViewModel(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.count.CountFragment fragment) {
        // The factory, and so its settings reads, runs only when this fragment has no
        // PriraLorViewModel yet.
        return new ViewModelProvider(fragment, new CountViewModelFactory(fragment)).get(PriraLorViewModel.class);
    }
    
    public final void forwardScanEvent(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.count.CountFragment fragment, @org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LiveData event) {
        FragmentActivity activity = fragment.requireActivity();
        // The event is handed on unchanged; how and when it is observed is left to the activity's
        // listener.
        getActivityModel(activity).onScanEvent(event);
    }
    
    public final void forwardPrimaryEvent(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.count.CountFragment fragment, @org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LiveData event) {
        FragmentActivity activity = fragment.requireActivity();
        getActivityModel(activity).onPrimaryEvent(event);
    }
    
    public final void forwardSecondaryEvent(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.count.CountFragment fragment, @org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LiveData event) {
        FragmentActivity activity = fragment.requireActivity();
        getActivityModel(activity).onSecondaryEvent(event);
    }
    
    public final void forwardFinishEvent(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.count.CountFragment fragment, @org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LiveData event) {
        FragmentActivity activity = fragment.requireActivity();
        getActivityModel(activity).onFinishEvent(event);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData createDebouncedEvent() {
        // Each call runs debounce again on the module's read event, with a window of 50. It does
        // not touch the fragment, so it can be called before the fragment is attached.
        return LiveDataExtensions.debounce(((IncomingShipmentViewModel) IncomingShipmentModule.Companion.getInstance()).getReadEvent(), 50L);
    }
}
