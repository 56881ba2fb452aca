/*
 * Static helpers that write counts from a QuantitiesViewState into TextViews. The in-range and
 * total counts go through the shared localizer function, and a null state is shown as 0. A
 * separate binder picks the zero or non-zero text resource from the in-range count.
 */
package app.search2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ResourceIds2;

import com.galneto.retail.dravavex.search2.QuantitiesViewState;

import android.widget.TextView;

public final class ResultTextBinder {
    public static final int maxDisplayedCount = 8;

    public static final ResultTextBinder INSTANCE = new ResultTextBinder();

    /**
     * Static and not final, so a replacement here changes formatting for every later call of both
     * count binders.
     */
    private static Function1<Integer, String> localizer = LocalizedStringLookup.INSTANCE;

    private ResultTextBinder() {
    }

    public static final void bindPrimaryCount(TextView view, QuantitiesViewState input) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null state formats 0, so the view always gets text and never keeps stale content.
        view.setText((CharSequence) localizer.invoke(input != null ? Integer.valueOf(input.getInRangeQuantity()) : 0));
    }

    public static final void bindEmptyState(TextView view, QuantitiesViewState input) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only a present state with an in-range count of 0 gets the zero text. A null state falls
        // into the non-zero branch, so the two bindings can disagree: 0 is shown with the non-zero
        // text.
        if (input == null || input.getInRangeQuantity() != 0) {
            view.setText(view.getContext().getText(ResourceIds2.nonZeroCountText));
        } else {
            view.setText(view.getContext().getText(ResourceIds2.zeroCountText));
        }
    }

    public static final void bindSecondaryCount(TextView view, QuantitiesViewState input) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setText((CharSequence) localizer.invoke(input != null ? Integer.valueOf(input.getTotalQuantity()) : 0));
    }
}
