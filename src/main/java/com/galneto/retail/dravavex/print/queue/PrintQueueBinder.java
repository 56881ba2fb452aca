/*
 * Supplies the print queue screen: a fragment-scoped PrinterStatusViewModel whose jobs come from
 * the print queue, and a pager adapter holding two task lists. bind creates the view model, finds
 * the PrintQueueHost on the activity and hands it two of the model's events. createViewModel
 * fetches the print queue before building the factory and passes it in; the factory then turns the
 * queue's jobs flow into LiveData and reads the bottom button from the same host.
 */
package com.galneto.retail.dravavex.print.queue;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.FlowLiveDataConversions;

import com.galneto.retail.dravavex.print.queue.list.PrintTasksFragment;

import lookup.ViewModelLookup;

import printerstatus.PrinterStatusComponentProvider;

import app.print3.PrintQueue;

import printer.ui.FragmentPagerAdapter;
import printer.ui.PrinterStatusViewModel;

import app.lifecycle.BaseViewModel;

public final class PrintQueueBinder {

    public static final PrintQueueBinder instance = new PrintQueueBinder();

    private PrintQueueBinder() {}

    /**
     * Used by both bind and the factory; throws if the fragment is detached or if the activity's
     * lookup result is not a PrintQueueHost.
     */
    private final PrintQueueFragment.PrintQueueHost findFragmentApi(Fragment fragment) {
        PrintQueueFragment.PrintQueueHost host = (PrintQueueFragment.PrintQueueHost) ViewModelLookup
                .fromActivity(fragment.requireActivity(), PrintQueueFragment.PrintQueueHost.class);
        return host;
    }

    public final void bind(PrintQueueFragment fragment) {
        PrinterStatusViewModel model = this.createViewModel(fragment);
        PrintQueueFragment.PrintQueueHost host = this.findFragmentApi(fragment);

        host.onFinishAllRequested(model.getContinueEvent());
        host.onFinishRequested(model.getNewPrintEvent());
    }

    /**
     * Accepts any Fragment, not only PrintQueueFragment, so the view model is scoped to whichever
     * fragment is passed, as long as its activity offers a PrintQueueHost for the factory.
     */
    public final PrinterStatusViewModel createViewModel(final Fragment fragment) {
        Context context = fragment.requireContext();

        // The queue is fetched on every call, even when the provider then returns a stored view
        // model and the factory is not used.
        PrintQueue printQueue = PrinterStatusComponentProvider.getPrintQueue(context);
        PrintQueueViewModelFactory factory = new PrintQueueViewModelFactory(printQueue, fragment);
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, factory);
        PrinterStatusViewModel viewModel = (PrinterStatusViewModel) viewModelProvider.get(PrinterStatusViewModel.class);
        return viewModel;
    }

    public final FragmentPagerAdapter createTaskPicker(FragmentActivity activity) {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(activity, null, 2, null);

        PrintTasksFragment.Companion companion = PrintTasksFragment.Companion;

        // Pages are added in order, so the active tasks list becomes the first page and the
        // finished tasks list the second.
        adapter.addFragment(companion.newInstance(PrintTasksFragment.UseCase.ACTIVE));
        adapter.addFragment(companion.newInstance(PrintTasksFragment.UseCase.FINISHED));

        return adapter;
    }


    public static final class PrintQueueViewModelFactory implements ViewModelProvider.Factory {

        final PrintQueue queue;
        final Fragment fragment;

        public PrintQueueViewModelFactory(PrintQueue queue, Fragment fragment) {
            this.queue = queue;
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            PrintQueue printQueue = queue;
            // The bottom button is read from the host once, when the view model is built, and the
            // jobs LiveData is derived from the queue passed in by createViewModel.
            PrinterStatusViewModel viewModel = new PrinterStatusViewModel(
                    FlowLiveDataConversions.asLiveData(printQueue.getJobsFlow()),
                    instance.findFragmentApi(fragment).getBottomButton());


            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

}
