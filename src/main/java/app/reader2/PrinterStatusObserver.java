/*
 * Mirrors the current printer onto the message bar: once created, every printer emitted by the
 * LiveData swaps one of two messages for the other. A NoRfidPrinter shows a CriticalAlert and
 * drops any PrinterNameWarning. Any other printer drops the CriticalAlert and posts a
 * PrinterNameWarning carrying its name.
 */
package app.reader2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.galneto.retail.dravavex.printer.NoRfidPrinter;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import kotlin.jvm.internal.Intrinsics;
import app.lifecycle.LiveDataExtensions;
import app.message.CriticalAlert;
import app.message.MessageBus;
import app.message.PrinterNameWarning;

public final class PrinterStatusObserver implements DefaultLifecycleObserver {
    private final LiveData<RfidPrinter> currentPrinter;
    private final MessageBus messageBarRepository;
    private final Observer<RfidPrinter> printerObserver;

    public PrinterStatusObserver(LiveData<RfidPrinter> currentPrinter, MessageBus messageBarRepository) {
        Intrinsics.checkNotNullParameter(currentPrinter, "currentPrinter");
        Intrinsics.checkNotNullParameter(messageBarRepository, "messageBarRepository");
        this.currentPrinter = currentPrinter;
        this.messageBarRepository = messageBarRepository;
        this.printerObserver = new Observer() {
            @Override
            public final void onChanged(Object printer) {
                PrinterStatusObserver.onPrinterChanged(PrinterStatusObserver.this, (RfidPrinter) printer);
            }
        };
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        // Registration happens in onCreate, so printer updates are not handled before the owner is
        // created.
        LiveDataExtensions.observeOnMain(this.currentPrinter, this.printerObserver);
    }

    private static final void onPrinterChanged(PrinterStatusObserver observer, RfidPrinter printer) {
        Intrinsics.checkNotNullParameter(observer, "this$0");
        Intrinsics.checkNotNullParameter(printer, "printer");
        observer.showPrinterState(printer);
    }

    /**
     * Each branch first unregisters the message class the other branch posts, so switching between
     * printer kinds clears the message left by the previous kind.
     */
    private final void showPrinterState(RfidPrinter printer) {
        String printerName;
        if (printer instanceof NoRfidPrinter) {
            this.messageBarRepository.unregister(PrinterNameWarning.class);
            this.messageBarRepository.post(new CriticalAlert(), false);
            return;
        }
        this.messageBarRepository.unregister(CriticalAlert.class);
        MessageBus messageBus = this.messageBarRepository;
        String name = printer.getName();
        // A null name is replaced with an empty string, so a PrinterNameWarning is still posted
        // for a printer without a name.
        if (name != null) {
            printerName = name;
        } else {
            printerName = "";
        }
        messageBus.post(new PrinterNameWarning(printerName), true);
    }
}
