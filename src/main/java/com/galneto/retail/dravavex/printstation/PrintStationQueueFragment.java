/*
 * Displays the print jobs queued since the fragment's view was created, and sizes itself to a
 * height supplied by the host activity. On view creation it sets up the list with dividers,
 * records a start timestamp and observes the host's content height. On start it waits for the RFID
 * printer service binder, then subscribes to that service's jobs since the timestamp and pushes
 * each emitted list into the adapter. On stop the subscription is dropped. The host activity must
 * implement ContentHeightProvider, which onCreate checks.
 */
package com.galneto.retail.dravavex.printstation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.galneto.retail.architecture.util.checks.Preconditions;
import com.galneto.retail.domain.print.PrintJob;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.FragmentPrintStationQueueBinding;
import com.galneto.retail.dravavex.log.ReportingLogger;
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class PrintStationQueueFragment extends Fragment {

    /**
     * Contract the host activity must implement; each emitted height is applied to this fragment's
     * root view.
     */
    interface ContentHeightProvider {
        LiveData<Integer> getContentHeight();
    }

    /**
     * Holds the print-job subscription between onStart and onStop.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private PrintStationQueueAdapter adapter;
    private FragmentPrintStationQueueBinding binding;
    /**
     * Set in onViewCreated; only jobs since this moment are requested, so jobs from before the
     * view was created are not listed.
     */
    private long startTimeMillis;

    private static void applyContentHeight(View fragmentView, Integer height) {
        // A null emission is ignored and the current height is kept.
        if (height != null) {
            PrintStationViewHelper.setViewHeight(fragmentView, height);
        }
    }

    private static void logPrintJobError(Throwable error) {
        ReportingLogger.Factory.get().e("Error getting print jobs", error);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks the host against ContentHeightProvider before getHostActivity casts to it.
        Preconditions.assertContract(getActivity(), ContentHeightProvider.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPrintStationQueueBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscribes again on every start, so the list is fetched anew whenever the fragment
        // returns from stopped.
        subscribeToPrintJobs();
    }

    @Override
    public void onStop() {
        // clear() unsubscribes the current job stream but leaves the composite usable for the next
        // onStart, which unsubscribe() would not.
        subscriptions.clear();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Drawable divider = ContextCompat.getDrawable(view.getContext(), R.drawable.list_separator_inner);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        // Keeps the decoration's default divider if the drawable cannot be loaded.
        if (divider != null) itemDecoration.setDrawable(divider);
        binding.fragmentPrintStationQueueRv.addItemDecoration(itemDecoration);
        adapter = new PrintStationQueueAdapter();
        binding.fragmentPrintStationQueueRv.setAdapter(adapter);

        // onViewCreated runs before onStart, so fetchPrintJobs always sees this value.
        startTimeMillis = Calendar.getInstance().getTimeInMillis();
        observeContentHeight(view);
    }

    private void showPrintJobs(List<PrintJob> printJobs) {
        adapter.setPrintJobs(printJobs);
        // Drives the layout's empty-state flag; an empty list sets it true.
        binding.setJobListEmpty(printJobs.isEmpty());
    }

    private void subscribeToPrintJobs() {
        // flatMap waits for the service binder, then switches to its job stream. An error is
        // logged and ends this subscription until the next onStart.
        subscriptions.add(RfidPrinterConnectorService.getBinder(requireContext().getApplicationContext()).flatMap(this::fetchPrintJobs)
                .subscribe(this::showPrintJobs, PrintStationQueueFragment::logPrintJobError));
    }

    private ContentHeightProvider getHostActivity() {
        return (ContentHeightProvider) getActivity();
    }

    private Observable<List<PrintJob>> fetchPrintJobs(RfidPrinterConnectorService.InnerBinder binder) {
        return binder.getPrintQueue().getPrintJobsSince(startTimeMillis);
    }

    private void observeContentHeight(View fragmentView) {
        // Tied to the view lifecycle, so height updates stop when the view is destroyed even if
        // the fragment lives on.
        getHostActivity().getContentHeight().observe(getViewLifecycleOwner(), contentHeight -> applyContentHeight(fragmentView, contentHeight));
    }
}
