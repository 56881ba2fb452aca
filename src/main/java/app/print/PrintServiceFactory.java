package app.print;

import Ok.o_2;

import android.content.Context;

public final class PrintServiceFactory {
    public static final PrintServiceFactory instance = new PrintServiceFactory();

    private PrintServiceFactory() {
    }

    /**
     * Builds nothing itself; every call goes to PrintJobQueue.Companion.getInstance with the given
     * context.
     */
    public static final PrintService getPrintService(Context context) {
        o_2.g(context, "context");
        return PrintJobQueue.Companion.getInstance(context);
    }
}
