/*
 * Builds the PriraLorViewModel for the count fragment and initialises it. Its inputs are the
 * module's incoming-shipment view model, an observation provider, a shipment repository, the
 * current reader and three boolean settings. All of these are resolved from the application
 * context, not the fragment's. The settings are read once, when the view model is created, so a
 * later change to them does not reach an existing instance.
 */
package com.galneto.retail.dravavex.shipments.incoming.count;

import android.content.Context;

import com.galneto.retail.domain.settings.model.Settings;

import app.lifecycle.BaseViewModel;

import observation.ObservationProvider;

import priralor.PriraLorViewModel;

import app.rfid6.ReaderConnector;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import app.shipment2.IncomingShipmentModule;
import app.shipment2.IncomingShipmentViewModel;

import app.shipment.incoming.ShipmentRepositoryFactory;

public final class CountViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * The fragment is used only to reach a context when create runs; it must be attached by then,
     * because requireContext throws otherwise.
     */
    final com.galneto.retail.dravavex.shipments.incoming.count.CountFragment fragment;
    
    public CountViewModelFactory(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.shipments.incoming.count.CountFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.SuppressWarnings(value = {"unchecked"})
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public <T extends androidx.lifecycle.ViewModel>T create(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> modelClass) {
        Context applicationContext = fragment.requireContext().getApplicationContext();
        SettingsRepository settings = SettingsModule.getRepository(applicationContext);
        // Kotlin default-argument forms: the trailing arguments leave the defaults in place
        BaseViewModel viewModel = new PriraLorViewModel((IncomingShipmentViewModel) IncomingShipmentModule.Companion.getInstance(), ObservationProvider.Companion.from(applicationContext),
                ShipmentRepositoryFactory.create$default(ShipmentRepositoryFactory.INSTANCE, applicationContext, null, 2, null), ReaderConnector.Companion.from(applicationContext).getReader(),
                ((Boolean) settings.get(Settings.ShippingWarnNoticesPossiblyNotSelected.INSTANCE)).booleanValue(),
                ((Boolean) settings.get(Settings.IsPrintEnabled.INSTANCE)).booleanValue(),
                ((Boolean) settings.get(Settings.IsPrinterShipmentsPrintMissingLabelsShown.INSTANCE)).booleanValue(), null, 128,
                null);
        // PriraLorViewModel is held as a BaseViewModel, so initialize is called without a
        // type check.
        viewModel.initialize();
        return (T) viewModel;
    }
}
