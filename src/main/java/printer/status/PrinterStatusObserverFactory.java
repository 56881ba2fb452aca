/*
 * Creates a PrinterStatusObserver whose status source is the print queue's jobs flow converted to
 * LiveData with asLiveData. The observer is paired with a repository created from the
 * MessageBarModule instance. A new observer and a new repository are built on each call.
 */
package printer.status;

import printerstatus.PrinterStatusComponentProvider;

import kotlin.jvm.internal.Intrinsics;

import app.message.MessageBarModule;

import android.content.Context;

import androidx.lifecycle.FlowLiveDataConversions;

import app.print3.PrintQueue;

public final class PrinterStatusObserverFactory {
    public static final PrinterStatusObserverFactory INSTANCE;

    private PrinterStatusObserverFactory() {
    }

    public final PrinterStatusObserver create(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final PrintQueue printQueue = PrinterStatusComponentProvider.getPrintQueue(context);
        return new PrinterStatusObserver(FlowLiveDataConversions.asLiveData(printQueue.getJobsFlow()), MessageBarModule.Companion.getInstance().createRepository());
    }

    static {
        INSTANCE = new PrinterStatusObserverFactory();
    }
}
