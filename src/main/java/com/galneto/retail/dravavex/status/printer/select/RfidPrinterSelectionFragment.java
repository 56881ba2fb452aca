/*
 * Runs printer discovery and connection for the selection screen. On start it binds to
 * RfidPrinterConnectorService twice. One subscription watches connection state and closes the
 * screen once a real printer connects. The other keeps rediscovering printers and feeds each one
 * into PrinterAdapter. A tap comes back through onSelectPrinter, which marks the printer as
 * connecting and asks the binder saved during discovery to connect. List resets go through the
 * main-thread Handler created in onAttach.
 */
package com.galneto.retail.dravavex.status.printer.select;

import rx.Subscription;

import rx.functions.Func1;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;

import app.databinding.RecyclerBinding;

import rx.subscriptions.Subscriptions;

import java.util.concurrent.TimeUnit;

import com.galneto.retail.dravavex.status.CannotConnectPrinterDialogFragment;

import resources.R;

public class RfidPrinterSelectionFragment extends Fragment
        implements PrinterAdapter.Listener {
    /**
     * Created in onAttach and cleared in onDestroy; postResetList depends on it being set.
     */
    private Handler mainHandler;
    private RecyclerBinding binding;
    private PrinterAdapter adapter;

    /**
     * Stored by startDiscovery when the discovery binding delivers, and cleared in onDestroy.
     * onSelectPrinter needs it to be set.
     */
    private RfidPrinterConnectorService.PrinterBinder printerConnection;

    private Subscription discoverSubscription = Subscriptions.empty();
    private Subscription connectionSubscription = Subscriptions.empty();
    private Subscription pendingSubscription = Subscriptions.empty();
    /**
     * Kept so that a new error dialog replaces the previous one instead of stacking on top of it.
     */
    private AlertDialog errorDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (mainHandler != null) {
            // A null token removes every pending callback, so no queued resetList runs after
            // destruction.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        printerConnection = null;

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A non-NONE printer from the state stream closes the screen. An error shows the
        // cannot-connect dialog and clears the selected row.
        connectionSubscription =
                RfidPrinterConnectorService
                        .createBinding(requireContext().getApplicationContext())
                        .flatMap(binder -> ((RfidPrinterConnectorService.PrinterBinder) binder).connectionStateChanges())
                        .subscribe(
                                printer -> closeIfSelected((RfidPrinter) printer),
                                error -> handleError((Throwable) error)
                        );

        // Each discovered printer is appended to the list. When the chain is unsubscribed, for
        // example in onStop, a list reset is posted and the unsubscribe is logged. An error that
        // reaches the subscriber shows a dialog whose OK button finishes the activity.
        discoverSubscription =
                RfidPrinterConnectorService
                        .createBinding(requireContext().getApplicationContext())
                        .flatMap(binder -> startDiscovery((RfidPrinterConnectorService.PrinterBinder) binder))
                        .doOnUnsubscribe(this::postResetList)
                        .doOnUnsubscribe(RfidPrinterSelectionFragment::logUnsubscribe)
                        .subscribe(
                                printer -> addPrinter((RfidPrinter) printer),
                                error -> showError((Throwable) error)
                        );
    }

    @Override
    public void onStop() {
        connectionSubscription.unsubscribe();

        if (discoverSubscription != null) {
            discoverSubscription.unsubscribe();
            discoverSubscription = null;
        }

        if (pendingSubscription != null) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expanded stays true until the first printer arrives or an error occurs, and resetList
        // sets it back to true.
        binding.setExpanded(true);

        setupAdapter();
        setupDivider(view.getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void setupAdapter() {
        adapter = new PrinterAdapter(this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupDivider(Context context) {
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable lineDrawable = ContextCompat.getDrawable(context, R.drawable.list_divider);
        if (lineDrawable != null) {
            dividerDecoration.setDrawable(lineDrawable);
        }
        binding.recyclerView.addItemDecoration(dividerDecoration);
    }

    private void resetList() {
        adapter.clearPrinters();
        binding.setExpanded(true);
    }

    @Override
    public void onSelectPrinter(RfidPrinter printer) {
        adapter.setSelectedPrinter(printer);

        // Relies on startDiscovery having stored the binder. Success or failure comes back through
        // the connection-state subscription, not from this call.
        printerConnection.connectTo(printer);
    }

    private void closeIfSelected(RfidPrinter printer) {
        // NONE stands for no connected printer, so only a real printer ends selection.
        if (printer != RfidPrinter.NONE) {
            getSelectionListener().onSelectionDone();
        }
    }

    private void addPrinter(RfidPrinter selectedPrinter) {
        adapter.addPrinter(selectedPrinter);
        binding.setExpanded(false);
    }

    private void handleError(Throwable e) {
        e.printStackTrace();
        new CannotConnectPrinterDialogFragment().show(getParentFragmentManager(), null);
        // Clearing the selection unmarks the row that was shown as connecting.
        adapter.setSelectedPrinter(RfidPrinter.NONE);
    }

    private void showError(Throwable e) {
        e.printStackTrace();
        binding.setExpanded(false);

        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        // Any earlier dialog is dismissed first; pressing OK on this one finishes the whole
        // activity through onErrorDialogClosed.
        errorDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.alert_error)
                .setMessage(R.string.printer_error)
                .setPositiveButton(R.string.dialog_ok, this::onErrorDialogClosed)
                .show();
    }

    private void onErrorDialogClosed(DialogInterface dialog, int id) {
        dialog.dismiss();

        requireActivity().finish();
    }

    private SelectionDoneListener getSelectionListener() {
        // Requires the hosting activity to implement SelectionDoneListener, as
        // RfidPrinterSelectionActivity does; any other host makes this cast throw
        // ClassCastException.
        return (SelectionDoneListener) getActivity();
    }

    private void postResetList() {
        // Posting defers resetList to the main looper, so it runs after the current callback
        // returns, whichever thread the callback ran on.
        mainHandler.post(this::resetList);
    }

    // Discovery is restarted whenever it finishes or times out.
    private rx.Observable startDiscovery(RfidPrinterConnectorService.PrinterBinder binder) {
        // The binder is kept so onSelectPrinter can connect through it.
        this.printerConnection = binder;

        // Items are moved to the main thread. The timeout errors if 15 seconds pass without an
        // item. repeatWhen resubscribes after normal completion, and retryWhen resubscribes after
        // any error, including that timeout. Both paths post a list reset and log first, so
        // failures inside this chain are retried instead of reaching showError.
        return binder.connectorChainStatus()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .timeout(15L, TimeUnit.SECONDS)
                .repeatWhen(discoverRetryAction("Discover finished, repeating"))
                .retryWhen(discoverRetryAction("Discover timed out, repeating"));
    }

    private Func1 discoverRetryAction(String message) {
        return repeatTrigger -> applyDiscoverRetry(message, (rx.Observable) repeatTrigger);
    }

    private rx.Observable applyDiscoverRetry(String message, rx.Observable repeatTrigger) {
        // Each trigger notification is turned into one TRUE emission, which tells repeatWhen or
        // retryWhen to resubscribe; the notification's value is ignored.
        return repeatTrigger.flatMap(placeHolder -> onDiscoverRetry(message, placeHolder));
    }

    private rx.Observable onDiscoverRetry(String message, Object placeHolder) {
        postResetList();
        timber.log.Timber.d(message);
        return rx.Observable.just(Boolean.TRUE);
    }

    private static void logUnsubscribe() {
        timber.log.Timber.i("unsubscribing mDiscoverSubscription");
    }

    public interface SelectionDoneListener {
        void onSelectionDone();
    }
}
