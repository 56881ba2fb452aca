/*
 * Connects the load-notices fragment, its JalbeVelViewModel and the activity's LoadNoticesHost.
 * getViewModel creates the view model scoped to the fragment, or reuses the stored one, through
 * LoadNoticesViewModelFactory, which asks the host for the shipment action and id. bindParentState
 * passes the view model's notices to the host. getLastEvent exposes the view model's last event to
 * the fragment.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadnotices;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import jalbevel.JalbeVelViewModel;

public final class LoadNoticesHelper {
    @org.jetbrains.annotations.NotNull()
    public static final com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesHelper INSTANCE = new com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesHelper();
    
    private LoadNoticesHelper() {
        super();
    }
    
    // Gives the view model factory access to the private activity lookup
    public static final com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesFragment.LoadNoticesHost access$getActivityModel(com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesHelper helper, androidx.fragment.app.FragmentActivity activity) {
        return helper.getActivityModel(activity);
    }
    
    /**
     * The host is looked up on every call, and the factory reaches it through the accessor above.
     */
    private final com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesFragment.LoadNoticesHost getActivityModel(androidx.fragment.app.FragmentActivity activity) {
        return (LoadNoticesFragment.LoadNoticesHost) ViewModelLookup.fromActivity(activity, LoadNoticesFragment.LoadNoticesHost.class);
    }
    
    public final void bindParentState(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        // On first use this call creates the view model, and creating it queries the same host, so
        // the host must already be able to answer getShipmentAction and getShipmentId.
        getActivityModel(activity).observeNotices(getViewModel(fragment).getNotices());
    }
    
    @org.jetbrains.annotations.NotNull()
    public final jalbevel.JalbeVelViewModel getViewModel(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesFragment fragment) {
        return new ViewModelProvider(fragment, new LoadNoticesViewModelFactory(fragment)).get(JalbeVelViewModel.class);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData getLastEvent(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesFragment fragment) {
        // This goes through getViewModel, so it creates the view model if the fragment has none
        // yet.
        return getViewModel(fragment).getLastEvent();
    }
}
