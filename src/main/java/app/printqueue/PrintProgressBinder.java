/*
 * Shows a print job's progress on a ProgressBar. When the job has a positive total, it sets a
 * whole-number percentage and makes the bar visible; otherwise it hides the bar. When a printer
 * status is supplied, the bar's foreground and background tints are set first. They come from
 * either an error pair or an active pair of color resources, resolved through the shared
 * colorResolver function. The status may be null, but the progress object may not.
 */
package app.printqueue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import app.printer4.PrinterStatus2;
import app.printjob.StatusImage;
import app.resources.ColorIds;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PrintProgressBinder {
    public static final PrintProgressBinder INSTANCE = new PrintProgressBinder();
    /**
     * Maps a context and color resource id to a ColorStateList. applyStatusTint calls it through
     * the untyped Function2 interface and casts the result.
     */
    private static Function2 colorResolver = ColorStateListResolver.INSTANCE;
    /**
     * Holds the same value as the platform's View.GONE.
     */
    public static final int HIDDEN = 8;

    private PrintProgressBinder() {
    }

    public static void bind(ProgressBar progressBar, PrinterStatus2 printerStatus, StatusImage printJobProgress) {
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");
        Intrinsics.checkNotNullParameter(printJobProgress, "printJobProgress");
        int current = printJobProgress.getCurrent();
        int total = printJobProgress.getTotal();
        // A zero or negative total hides the bar, which also keeps the division below from ever
        // running with a zero divisor.
        if (total > 0) {
            // Without a status, the bar keeps whatever tints it already had.
            if (printerStatus != null) {
                INSTANCE.applyStatusTint(progressBar, printerStatus);
            }
            // Multiplying before dividing keeps the ratio from truncating to 0, and the result is
            // truncated: 3 of 8 gives 300 / 8 = 37. The true argument animates the change.
            progressBar.setProgress((current * 100) / total, true);
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    private final void applyStatusTint(ProgressBar progressBar, PrinterStatus2 printerStatus) {
        // The ten statuses above READY share the error tints. READY, PRINTING and TOO_COLD get the
        // active tints. Any other constant reaches default and leaves the current tints unchanged.
        switch (printerStatus) {
            case PAUSED:
            case MEDIA_ERROR:
            case OUT_OF_PAPER:
            case NOT_READY:
            case TOO_HOT:
            case BUFFER_FULL:
            case OUT_OF_INK:
            case UNKNOWN:
            case DISCONNECTED:
            case OPEN:
                Context context = progressBar.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                progressBar.setProgressTintList((ColorStateList) colorResolver.invoke(context, ColorIds.errorProgressTint));
                Context context2 = progressBar.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                progressBar.setProgressBackgroundTintList((ColorStateList) colorResolver.invoke(context2, ColorIds.errorProgressBackgroundTint));
                return;
            case READY:
            case PRINTING:
            case TOO_COLD:
                Context context3 = progressBar.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                progressBar.setProgressTintList((ColorStateList) colorResolver.invoke(context3, ColorIds.activeProgressTint));
                Context context4 = progressBar.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                progressBar.setProgressBackgroundTintList((ColorStateList) colorResolver.invoke(context4, ColorIds.activeProgressBackgroundTint));
                return;
            default:
                break;
        }
    }
}
