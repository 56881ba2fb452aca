package printer.status;

import kotlin.jvm.internal.Intrinsics;

import appresources.ResourceIds;

import app.message.MessageBus;
import app.message.IntWarningExcludingTypes;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import app.printer4.PrinterStatus2;

import app.lifecycle.LiveDataExtensions;

/**
 * Between onStart and onStop, posts the printer-not-ready warning or clears it on each status change.
 */
public final class PrinterStatusObserver implements DefaultLifecycleObserver {
    private final LiveData<PrinterStatus2> printerStatus;
    private final MessageBus messageBarRepository;
    private final Observer<PrinterStatus2> statusListener;

    public PrinterStatusObserver(final LiveData<PrinterStatus2> printerStatus, final MessageBus messageBarRepository) {
        Intrinsics.checkNotNullParameter(printerStatus, "printerStatus");
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        this.printerStatus = printerStatus;
        this.messageBarRepository = messageBarRepository;
        // Built once so that onStop removes the same observer instance that onStart added. A new lambda in
        // either place would not match.
        this.statusListener = status -> handleStatus(this, status);
    }

    @Override
    public void onStart(final LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The super call runs before observing starts. In onStop the cleanup runs before super.onStop.
        DefaultLifecycleObserver.super.onStart(owner);
        LiveData<PrinterStatus2> printerStatus = this.printerStatus;
        Observer<PrinterStatus2> statusListener = this.statusListener;
        LiveDataExtensions.observeOnMainAsync(printerStatus, statusListener);
    }

    @Override
    public void onStop(final LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        LiveData<PrinterStatus2> printerStatus = this.printerStatus;
        Observer<PrinterStatus2> statusListener = this.statusListener;
        LiveDataExtensions.removeObserverOnMain(printerStatus, statusListener);
        // Clears any warning still posted so it does not outlive the observation.
        this.messageBarRepository.unregister(IntWarningExcludingTypes.class);
        DefaultLifecycleObserver.super.onStop(owner);
    }

    // Shows the printer warning while the status is one of the warning statuses, otherwise removes it
    private static final void handleStatus(PrinterStatusObserver observer, PrinterStatus2 status) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        Intrinsics.checkNotNullParameter(status, "it");
        if (PrinterStatus2.Companion.unavailableStates().contains(status)) {
            observer.messageBarRepository.post(new IntWarningExcludingTypes(ResourceIds.printerNotReady), false);
        }
        else {
            observer.messageBarRepository.unregister(IntWarningExcludingTypes.class);
        }
    }
}
