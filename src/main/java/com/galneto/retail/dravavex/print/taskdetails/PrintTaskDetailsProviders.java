/*
 * Supplies the task detail screen with a PrintTaskViewModel scoped to the activity rather than a
 * fragment, so every fragment of that activity gets the same instance. bindTaskDetails passes the
 * view model's print jobs to the host's label preview observer.
 */
package com.galneto.retail.dravavex.print.taskdetails;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.print.task.PrintTaskViewModel;

import printerstatus.PrinterStatusComponentProvider;

import app.print3.PrintQueue;

import app.printtask.SettingsModelFactory;

import lookup.ViewModelLookup;

import app.settings2.SettingsModule;

public final class PrintTaskDetailsProviders {
    public static final PrintTaskDetailsProviders INSTANCE = new PrintTaskDetailsProviders();

    private PrintTaskDetailsProviders() {
    }

    public final void bindTaskDetails(FragmentActivity activity) {
        PrintTaskViewModel viewModel = getViewModel(activity);
        getListener(activity).observeLabelPreview(viewModel.getPrintJobs());
    }

    /**
     * The queue is looked up on every call, even when the store already holds a view model and the
     * factory does not run.
     */
    public final PrintTaskViewModel getViewModel(final FragmentActivity activity) {
        final PrintQueue printQueue = PrinterStatusComponentProvider.getPrintQueue(activity);
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                // The task id is read from the host only when the view model is created. A later
                // id on the same activity gets the stored view model, which still holds the old
                // id.
                PrintTaskViewModel viewModel = new PrintTaskViewModel(
                        printQueue.getJobsFlow(),
                        SettingsModelFactory.createSettingsModel(activity),
                        SettingsModule.createSettingsRepository(activity),
                        PrintTaskDetailsProviders.INSTANCE.getListener(activity).getPrintTaskId(),
                    PrinterStatusComponentProvider.getPrintQueue(activity));
                viewModel.release();
                return viewModel;
            }
        }).get(PrintTaskViewModel.class);
    }

    public final PrintTaskDetailsFragment.PrintTaskDetailsHost getListener(FragmentActivity activity) {
        return (PrintTaskDetailsFragment.PrintTaskDetailsHost) ViewModelLookup.lookup(activity, PrintTaskDetailsFragment.PrintTaskDetailsHost.class);
    }
}
