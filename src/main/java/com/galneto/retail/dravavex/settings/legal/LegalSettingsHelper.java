/*
 * Connects the legal fragment's events view model to the activity that hosts it. syncLegalState
 * gets the view model scoped to the fragment, finds the activity's LegalHost through
 * ViewModelLookup, and passes it the first event as the accepted event and the second as the
 * declined event.
 */
package com.galneto.retail.dravavex.settings.legal;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.events2.EventsViewModel;

import lookup.ViewModelLookup;

public final class LegalSettingsHelper {
    @org.jetbrains.annotations.NotNull()
    public static final com.galneto.retail.dravavex.settings.legal.LegalSettingsHelper INSTANCE = new com.galneto.retail.dravavex.settings.legal.LegalSettingsHelper();
    
    private LegalSettingsHelper() {
        super();
    }
    
    public final void syncLegalState(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.settings.legal.LegalFragment fragment) {
        // ViewModelProvider returns the instance already stored for this fragment if there is one,
        // so repeated syncs reuse the same view model and its events.
        EventsViewModel viewModel = getLegalViewModel(fragment);
        FragmentActivity activity = fragment.requireActivity();
        LegalFragment.LegalHost listener = (LegalFragment.LegalHost) ViewModelLookup.fromActivity(activity, LegalFragment.LegalHost.class);
        listener.onLegalAccepted(viewModel.getFirstEvent());
        listener.onLegalDeclined(viewModel.getSecondEvent());
    }
    
    public final app.events2.EventsViewModel getLegalViewModel(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.dravavex.settings.legal.LegalFragment fragment) {
        return new ViewModelProvider(fragment, new LegalViewModelFactory()).get(EventsViewModel.class);
    }
}
