/*
 * Builds the activity-scoped StatusViewModel through StatusViewModelFactory and hands its tap
 * events to the activity's StatusHost. bindStatusFragment obtains the host with ViewModelLookup
 * and the view model with obtainActivityViewModel. It then passes the settings, logo and
 * diagnostics tap events to onArticleSelected, onStatusChanged and onStatusRefresh, in that order.
 */
package com.galneto.retail.dravavex.status;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import printerstatus.PrinterStatusComponentProvider;

/**
 * Stateless singleton that connects StatusViewModel events to the hosting activity's StatusHost.
 */
public final class StatusViewModelBinder {

    public static final StatusViewModelBinder INSTANCE = new StatusViewModelBinder();

    // Lets StatusViewModelFactory reach the private printer status lookup
    public static final LiveData accessPrinterStatus(StatusViewModelBinder statusViewModelBinder, Context context) {
        return statusViewModelBinder.printerStatus(context);
    }

    private StatusViewModelBinder() {
    }

    private final LiveData printerStatus(Context context) {
        return PrinterStatusComponentProvider.from(context).getPrinterStatus();
    }

    public static final void bindStatusFragment(StatusFragment statusFragment) {
        Object host = ViewModelLookup.find(statusFragment.requireActivity(), StatusFragment.StatusHost.class);
        FragmentActivity activity = statusFragment.requireActivity();
        StatusViewModel viewModel = obtainActivityViewModel(activity);
        StatusFragment.StatusHost statusHost = (StatusFragment.StatusHost) host;
        statusHost.onArticleSelected((LiveData) viewModel.getOnSettingsTappedEvent());
        statusHost.onStatusChanged(viewModel.getOnLogoTappedEvent());
        statusHost.onStatusRefresh((LiveData) viewModel.getOnAppDiagnosticsTappedEvent());
    }

    public static final StatusViewModel obtainActivityViewModel(FragmentActivity activity) {
        // ViewModelProvider keeps one StatusViewModel per activity, so the factory, and the start
        // call in it, run only on the first request; later calls and other fragments get the same
        // instance.
        return new ViewModelProvider(activity, new StatusViewModelFactory(activity)).get(StatusViewModel.class);
    }
}
