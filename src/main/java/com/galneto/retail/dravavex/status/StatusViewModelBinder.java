package com.galneto.retail.dravavex.status;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import printer.PrinterViewModel;

import printerstatus.PrinterStatusComponentProvider;

/**
 * Stateless singleton that connects PrinterViewModel events to the hosting activity's StatusHost.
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
        // Scoped to the activity, so every fragment in it shares one instance. The factory runs
        // only when no instance exists yet.
        PrinterViewModel viewModel = obtainActivityViewModel(activity);
        StatusFragment.StatusHost statusHost = (StatusFragment.StatusHost) host;
        // Each event stream of the view model is handed to the host.
        statusHost.onArticleSelected(viewModel.getCloseEvent());
        statusHost.onStatusChanged(viewModel.getMessageEvent());
        statusHost.onStatusRefresh(viewModel.getResetEvent());
    }

    public static final PrinterViewModel obtainActivityViewModel(FragmentActivity activity) {
        return (PrinterViewModel) new ViewModelProvider(activity, new StatusViewModelFactory(activity)).get(PrinterViewModel.class);
    }
}
