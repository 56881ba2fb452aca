/*
 * Supplies the PrintQueueViewModel for the print progress widget fragment. It builds a
 * ViewModelProvider owned by that fragment, using a factory fed with the print queue obtained for
 * the fragment's context. The provider reuses a model already stored for the fragment, so the
 * factory runs only when none exists.
 */
package app.printqueue;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.printing.PrinterStatusComponentProvider;

import com.galneto.retail.dravavex.print.queue.widget.progress.PrintProgressWidgetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PrintProgressViewModelProvider {
    public static final PrintProgressViewModelProvider INSTANCE = new PrintProgressViewModelProvider();

    private PrintProgressViewModelProvider() {
    }

    public final PrintQueueViewModel obtainViewModel(PrintProgressWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireContext throws if the fragment is not attached, so this must be called while it
        // is attached.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, new PrintProgressViewModelFactory(PrinterStatusComponentProvider.provide(context), context));
        return (PrintQueueViewModel) viewModelProvider.get(PrintQueueViewModel.class);
    }
}
