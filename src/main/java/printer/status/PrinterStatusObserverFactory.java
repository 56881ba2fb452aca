package printer.status;

import printerstatus.PrinterStatusComponentProvider;

import kotlin.jvm.internal.Intrinsics;

import app.message.MessageBarModule;

import android.content.Context;

import androidx.lifecycle.m_2;

import app.print3.PrintQueue;

public final class PrinterStatusObserverFactory {
    public static final PrinterStatusObserverFactory INSTANCE;

    private PrinterStatusObserverFactory() {
    }

    public final PrinterStatusObserver create(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final PrintQueue printQueue = PrinterStatusComponentProvider.getPrintQueue(context);
        // The print queue's jobs flow becomes the LiveData the observer reads. Warnings go to a
        // repository created from the message bar module.
        return new PrinterStatusObserver(m_2.c(printQueue.getJobsFlow(), null, 0L, 3, null), MessageBarModule.Companion.getInstanceLazy().createRepository());
    }

    static {
        INSTANCE = new PrinterStatusObserverFactory();
    }
}
