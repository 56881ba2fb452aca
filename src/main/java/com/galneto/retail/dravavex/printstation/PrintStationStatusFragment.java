package com.galneto.retail.dravavex.printstation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.article6.ArticleStore;
import databinding.StatusBinding;
import app.flow3.RxInteropAdapter;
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

import rxdisposables.CompositeDisposable;

import flow.Flow;

import organization.OrganizationLoader;
import organization.OrganizationProvider;

import rx.Completable;
import rx.Disposable;
import rx.Observable;
import rxandroid.AndroidSchedulers;
import rxfunctions.Functions;
import rxschedulers.Schedulers;

/**
 * Fragment which takes care of the following duties:
 * - Shows the organization and the default location
 * - Monitors the progress of the print queue
 * - Monitors the current printer status
 * - Shows the number of articles in the local store
 */
public class PrintStationStatusFragment extends Fragment {
    private StatusBinding binding;

    private OrganizationLoader printerSettings;
    private PrintTaskRepository printQueue;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private void subscribeToPrintQueue() {
        // The task counts are observed on io and handled on the main thread, which is needed
        // because the handler updates the binding.
        Disposable disposable = RxInteropAdapter.from(this::getPrintQueue).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> onPrintTaskUpdate((PrintProgress) progress),
                        error -> ((Throwable) error).printStackTrace());
        disposables.add(disposable);
    }

    private void showPrintCount() {
        // The local article count is read synchronously on the calling thread, unlike the other
        // loads.
        ArticleStore localDb = ArticleStore.createLookup(E3());
        int count = localDb.getArticleCount();
        binding.setCount(count);
    }

    private void loadLabelDetails() {

        // Loads the organization name and default site on the io scheduler. The completion is
        // ignored and an error is only printed.
        Disposable r = Completable.fromCallable(this::fetchLabelDetails)
                // run in background
                .subscribeOn(Schedulers.io())
                // on GUI thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyAction(),
                        error -> ((Throwable) error).printStackTrace());
        disposables.add(r);
    }

    private void connectPrinter() {
        // Shows the not-ready hint until the first connection state or status arrives.
        binding.setHint(V1(PrinterIcons.getStatusMessage(RfidPrinter.Status.NOT_READY)));
        // switchMap drops the previous stream when a new binder or a new printer arrives, so only
        // the current printer's statuses are shown.
        Disposable r = RfidPrinterConnectorService.createBinding(E3().getApplicationContext())
                .switchMap(binder -> ((RfidPrinterConnectorService.LocalBinder) binder).connectionStateChanges())
                .switchMap(printer -> checkConnection((RfidPrinter) printer))
                .subscribe(connectionState -> onConnectionStatus((RfidPrinter.Status) connectionState),
                        error -> ((Throwable) error).printStackTrace());
        disposables.add(r);
    }

    private Flow getPrintQueue() {
        return printQueue.observeTaskCounts();
    }

    private void onPrintTaskUpdate(PrintProgress latestProgress) {
        // Only the completed count is shown, although the variable is named total.
        int total = latestProgress.getCompleted();
        showCount(total);
    }

    private Void fetchLabelDetails() {
        LocationRepository locationRepository = LocationProvider.getInstance()
                .createRepository();
        String organizationName = printerSettings.load().getName();
        binding.setSubtitle(organizationName);
        binding.setTitle(locationRepository.getDefaultSite().name);
        // A Void callable has no value to return, so it must return null.
        return null;
    }

    private Observable checkConnection(RfidPrinter printer) {
        // With no printer, it shows the no-printer hint and background and emits no statuses until
        // the connection state changes again.
        if (printer == RfidPrinter.NONE) {
            binding.setHint(V1(StringIds.noPrinterHint));
            binding.setBackgroundColor(ColorIds.noPrinterBackground);
            return Observable.empty();
        } else {
            return printer.getStatus();
        }
    }

    private void onConnectionStatus(RfidPrinter.Status connectionState) {
        binding.setHint(V1(PrinterIcons.getStatusMessage(connectionState)));
        binding.setBackgroundColor(ColorIds.printerStatusBackground);
    }

    @Override
    public void B2(Bundle savedInstanceState) {
        super.B2(savedInstanceState);
        // printerSettings and printQueue are created here, before a3 starts the subscriptions that
        // use them.
        OrganizationProvider organizationProvider = (OrganizationProvider) OrganizationProvider.FACTORY.getInstance(D3());
        printerSettings = organizationProvider.createLoader();
        printQueue = SettingsModelFactory.createSettingsModel(E3());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StatusBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void a3() {
        super.a3();
        connectPrinter();
        loadLabelDetails();
        showPrintCount();
        subscribeToPrintQueue();
    }

    @Override
    public void b3() {
        // Disposes the subscriptions that a3 added: the printer, label details and print queue
        // streams.
        disposables.dispose();
        super.b3();
    }

    void showCount(int amount) {
        binding.setTextColor(amount);
    }
}
