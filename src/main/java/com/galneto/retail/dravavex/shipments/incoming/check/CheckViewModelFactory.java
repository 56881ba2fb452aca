/*
 * Creates the CheckShipmentViewModel around the module's IncomingShipmentViewModel, whatever class
 * is requested, and initialises it before returning it.
 */
package com.galneto.retail.dravavex.shipments.incoming.check;

import check.CheckShipmentViewModel;

import app.lifecycle.BaseViewModel;

import app.shipment2.IncomingShipmentModule;
import app.shipment2.IncomingShipmentViewModel;

public final class CheckViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    
    public CheckViewModelFactory() {
        super();
    }
    
    @java.lang.SuppressWarnings(value = {"unchecked"})
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public <T extends androidx.lifecycle.ViewModel>T create(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> modelClass) {
        // The cast assumes the module instance is an IncomingShipmentViewModel; if it is not,
        // create throws ClassCastException.
        CheckShipmentViewModel viewModel = new CheckShipmentViewModel((IncomingShipmentViewModel) IncomingShipmentModule.Companion.getInstance());
        // Only view models built on BaseViewModel need to be initialised
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).initialize();
        }
        // This cast is only correct for callers that request CheckShipmentViewModel, as
        // CheckFragmentHelper does.
        return (T) viewModel;
    }
}
