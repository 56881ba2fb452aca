/*
 * Shows the print station status: the printer connection state, the organization and default site,
 * the number of locally stored articles and a label count. onCreate creates the settings loader
 * and the print task repository. onStart then starts the printer, label detail and print queue
 * streams and keeps them in one composite subscription, which onStop clears. The label count comes
 * from the queue's completed tasks, and the activity also sets it through showCount after a
 * successful print.
 */
package com.galneto.retail.dravavex.printstation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.article6.ArticleLookup;
import app.article6.ArticleStore;
import com.galneto.retail.dravavex.databinding.FragmentPrintStationStatusBinding;
import app.flow3.RxInteropAdapterKt;
import app.location.LocationProvider;
import app.location.LocationRepository;
import app.printtask.PrintTaskRepository;
import app.printtask.SettingsModelFactory;
import app.resources.ColorIds;
import resources.StringIds;

import com.galneto.retail.domain.print.model.PrintProgress;
import com.galneto.retail.dravavex.printer.PrinterIcons;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;

import rx.subscriptions.CompositeSubscription;

import kotlinx.coroutines.flow.Flow;

import organization.OrganizationLoader;
import organization.OrganizationProvider;

import rx.Completable;
import rx.Subscription;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Fragment which takes care of the following duties:
 * - Shows the organization and the default location
 * - Monitors the progress of the print queue
 * - Monitors the current printer status
 * - Shows the number of articles in the local store
 */
public class PrintStationStatusFragment extends Fragment {
    /**
     * Created in onCreateView; the streams started in onStart write to it, so they rely on the
     * view already existing.
     */
    private FragmentPrintStationStatusBinding binding;

    private OrganizationLoader printerSettings;
    private PrintTaskRepository printQueue;

    /**
     * Cleared rather than unsubscribed in onStop, so it stays usable and the next onStart can add
     * new subscriptions to it.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    private void subscribeToPrintQueue() {
        // Converts the task count flow to an Rx observable, collects it off the main thread and
        // delivers each PrintProgress on the main thread; errors are only printed.
        Subscription disposable = RxInteropAdapterKt.rx1Observable(this::getPrintQueue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> onPrintTaskUpdate((PrintProgress) progress),
                        error -> ((Throwable) error).printStackTrace());
        disposables.add(disposable);
    }

    private void showPrintCount() {
        // Counts articles synchronously on the calling thread, which is the main thread when
        // called from onStart.
        ArticleLookup localDb = ArticleStore.createLookup(requireContext());
        int count = localDb.countArticles();
        binding.setNumArticles(count);
    }

    private void loadLabelDetails() {

        // All loading and binding writes happen inside fetchLabelDetails on the io scheduler;
        // observeOn only moves the empty completion action and the error printing to the main
        // thread.
        Subscription subscription = Completable.fromCallable(this::fetchLabelDetails)
                // run in background
                .subscribeOn(Schedulers.io())
                // on GUI thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(),
                        error -> ((Throwable) error).printStackTrace());
        disposables.add(subscription);
    }

    private void connectPrinter() {
        // Shows the NOT_READY message until the first connection state arrives.
        binding.setPrinterStatus(getString(PrinterIcons.getStatusMessage(RfidPrinter.PrinterStatus.NOT_READY)));
        // Each switchMap drops the previous inner stream, so only the status of the latest printer
        // from the latest binder reaches onConnectionStatus.
        Subscription subscription = RfidPrinterConnectorService.createBinding(requireContext().getApplicationContext())
                .switchMap(binder -> ((RfidPrinterConnectorService.PrinterBinder) binder).connectionStateChanges())
                .switchMap(printer -> checkConnection((RfidPrinter) printer))
                .subscribe(connectionState -> onConnectionStatus((RfidPrinter.PrinterStatus) connectionState),
                        error -> ((Throwable) error).printStackTrace());
        disposables.add(subscription);
    }

    private Flow getPrintQueue() {
        return printQueue.observeTaskCounts();
    }

    private void onPrintTaskUpdate(PrintProgress latestProgress) {
        // Shows completed tasks only: a progress with 3 completed sets the label count to 3,
        // replacing any amount set earlier by showCount.
        int total = latestProgress.getCompleted();
        showCount(total);
    }

    /**
     * Returns Void so it fits Completable.fromCallable; the null return value is never used.
     */
    private Void fetchLabelDetails() {
        LocationRepository locationRepository = LocationProvider.getInstance()
                .createRepository();
        String organizationName = printerSettings.load().getName();
        binding.setOrganization(organizationName);
        binding.setLocation(locationRepository.getDefaultSite().name);
        return null;
    }

    private Observable checkConnection(RfidPrinter printer) {
        // With no printer, the hint is shown and an empty observable is returned, so nothing is
        // emitted until the connection state changes again.
        if (printer == RfidPrinter.NONE) {
            binding.setPrinterStatus(getString(StringIds.noPrinterHint));
            binding.setPrinterStatusColor(ColorIds.noPrinterBackground);
            return Observable.empty();
        } else {
            return printer.getStatus();
        }
    }

    /**
     * The message depends on the state, but the color is the same for every state.
     */
    private void onConnectionStatus(RfidPrinter.PrinterStatus connectionState) {
        binding.setPrinterStatus(getString(PrinterIcons.getStatusMessage(connectionState)));
        binding.setPrinterStatusColor(ColorIds.printerStatusBackground);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // printerSettings and printQueue are created here, before onStart starts the subscriptions that
        // use them.
        OrganizationProvider organizationProvider = (OrganizationProvider) OrganizationProvider.FACTORY.getInstance(requireActivity());
        printerSettings = organizationProvider.createLoader();
        printQueue = SettingsModelFactory.createSettingsModel(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPrintStationStatusBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Order matters: the printer status message is set before the other streams start.
        connectPrinter();
        loadLabelDetails();
        showPrintCount();
        subscribeToPrintQueue();
    }

    @Override
    public void onStop() {
        // Disposes the subscriptions that onStart added: the printer, label details and print queue
        // streams.
        disposables.clear();
        super.onStop();
    }

    /**
     * Package-private so the print station activity can show the amount of a successful print.
     */
    void showCount(int amount) {
        binding.setNumLabels(amount);
    }
}
