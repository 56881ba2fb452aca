/*
 * Builds the EventsViewModel for the legal screen whatever class is requested, and calls start on
 * it when it implements StartableViewModel.
 */
package com.galneto.retail.dravavex.settings.legal;

import app.events2.EventsViewModel;

import com.galneto.retail.architecture.util.lifecycle.StartableViewModel;

public final class LegalViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    
    public LegalViewModelFactory() {
        super();
    }
    
    @java.lang.SuppressWarnings(value = {"unchecked"})
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public <T extends androidx.lifecycle.ViewModel>T create(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> modelClass) {
        EventsViewModel viewModel = new EventsViewModel();
        // Only view models built on BaseViewModel need to be initialised
        if ((Object) viewModel instanceof StartableViewModel) {
            ((StartableViewModel) (Object) viewModel).start();
        }
        // The unchecked cast only holds for callers that request EventsViewModel, as
        // LegalSettingsHelper does; any other type fails with ClassCastException where the result
        // is used.
        return (T) viewModel;
    }
}
