package printer.status;

import kotlin.jvm.internal.Intrinsics;

import appresources.ResourceIds;

import app.message.MessageBus;
import app.message.IntWarningExcludingTypes;

import androidx.lifecycle.g_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import printer.PrinterStatus;

import app.lifecycle.LiveDataExtensions;

/**
 * Between b and h, posts the printer-not-ready warning or clears it on each status change.
 */
public final class PrinterStatusObserver implements g_2 {
    private final LiveData<PrinterStatus> printerStatus;
    private final MessageBus messageBarRepository;
    private final Observer<PrinterStatus> statusListener;

    public PrinterStatusObserver(final LiveData<PrinterStatus> printerStatus, final MessageBus messageBarRepository) {
        Intrinsics.checkNotNullParameter(printerStatus, "printerStatus");
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        this.printerStatus = printerStatus;
        this.messageBarRepository = messageBarRepository;
        // Built once so that h removes the same observer instance that b added. A new lambda in
        // either place would not match.
        this.statusListener = status -> handleStatus(this, status);
    }

    @Override
    public void b(final LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The super call runs before observing starts. In h the cleanup runs before super.h.
        g_2.super.b(owner);
        LiveData<PrinterStatus> printerStatus = this.printerStatus;
        Observer<PrinterStatus> statusListener = this.statusListener;
        LiveDataExtensions.observeOnMainAsync(printerStatus, statusListener);
    }

    @Override
    public void h(final LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        LiveData<PrinterStatus> printerStatus = this.printerStatus;
        Observer<PrinterStatus> statusListener = this.statusListener;
        LiveDataExtensions.removeObserverOnMain(printerStatus, statusListener);
        // Clears any warning still posted so it does not outlive the observation.
        this.messageBarRepository.unregister(IntWarningExcludingTypes.class);
        g_2.super.h(owner);
    }

    // Shows the printer warning while the status is one of the warning statuses, otherwise removes it
    private static final void handleStatus(PrinterStatusObserver observer, PrinterStatus status) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        Intrinsics.checkNotNullParameter(status, "it");
        if (PrinterStatus.Companion.getStatuses().contains(status)) {
            observer.messageBarRepository.post(new IntWarningExcludingTypes(ResourceIds.printerNotReady), false);
        }
        else {
            observer.messageBarRepository.unregister(IntWarningExcludingTypes.class);
        }
    }
}
