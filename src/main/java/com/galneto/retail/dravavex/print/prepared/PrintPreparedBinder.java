/*
 * Binds the scan-and-write labels fragment to its activity host and gives it a fragment-scoped
 * PrintLabelViewModel. bind creates or fetches that view model and hands its print event to the
 * host's openPrintQueue. The nested factory gathers a settings repository, the print queue, string
 * resources and the location id from the host's print parameters, then builds the view model with
 * a clock lambda.
 */
package com.galneto.retail.dravavex.print.prepared;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import printerstatus.PrinterStatusComponentProvider;

import app.print3.PrintQueue;

import print3.PrintLabelViewModel;

import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import app.lifecycle.BaseViewModel;

public final class PrintPreparedBinder {

    public static final PrintPreparedBinder instance = new PrintPreparedBinder();

    private PrintPreparedBinder() {}

    private final PrintScanScanWriteLabelsFragment.PrintScanHost findFragmentApi(PrintScanScanWriteLabelsFragment fragment) {
        return (PrintScanScanWriteLabelsFragment.PrintScanHost) ViewModelLookup.fromActivity(fragment.requireActivity(),
                PrintScanScanWriteLabelsFragment.PrintScanHost.class);
    }

    public void bind(PrintScanScanWriteLabelsFragment fragment) {
        ((PrintScanScanWriteLabelsFragment.PrintScanHost) ViewModelLookup.fromActivity(fragment.requireActivity(),
                PrintScanScanWriteLabelsFragment.PrintScanHost.class)).openPrintQueue(createViewModel(fragment).getPrintEvent());
    }

    public PrintLabelViewModel createViewModel(PrintScanScanWriteLabelsFragment fragment) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment,
                new PrintPreparedViewModelFactory(fragment));
        return viewModelProvider.get(PrintLabelViewModel.class);
    }

    public static final class PrintPreparedViewModelFactory implements ViewModelProvider.Factory {
        public final PrintScanScanWriteLabelsFragment fragment;

        public PrintPreparedViewModelFactory(PrintScanScanWriteLabelsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // The settings repository, print queue and string resources below are all created from
            // the application context rather than the fragment's own context.
            Context context = fragment.requireContext().getApplicationContext();

            SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(context);
            PrintQueue printQueue = PrinterStatusComponentProvider.getPrintQueue(context);
            StringResources textProvider = FilterRepositoryProvider.Companion.create(context);
            // The location id is read once when the view model is created; a view model already
            // stored for this fragment keeps the old value even if the host's print parameters
            // change later.
            String locationId = instance.findFragmentApi(fragment).getPrintParameters().getLocationId();

            PrintLabelViewModel viewModel = new PrintLabelViewModel(settingsRepository, printQueue, textProvider, locationId, () -> System.currentTimeMillis());

            if (viewModel instanceof BaseViewModel) {
                ((BaseViewModel) viewModel).release();
            }
            return viewModel;
        }
    }

}
