package app.print;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class PrintServiceFactory {
    public static final PrintServiceFactory instance = new PrintServiceFactory();

    private PrintServiceFactory() {
    }

    /**
     * Builds nothing itself; every call goes to PrintJobQueue.Companion.getOrCreate with the given
     * context.
     */
    public static final PrintService getPrintService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PrintJobQueue.Companion.getOrCreate(context);
    }
}
