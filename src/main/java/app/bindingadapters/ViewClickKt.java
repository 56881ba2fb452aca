/*
 * Binding helper that installs a debounced click on a view. The given listener is wrapped in a
 * zero-argument lambda that calls it with the same view. That lambda is handed to
 * DebouncedClickListener with the wall-clock time source, so these clicks share the global 300 ms
 * window.
 */
package app.bindingadapters;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public abstract class ViewClickKt {
    public static final void setDebouncedClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        // Forwards the debounced click to the given listener.
        final class ClickAction extends Lambda implements Function0 {
            ClickAction() {
                super(0);
            }

            public final void performClick() {
                onClickListener.onClick(view);
            }

            @Override // Nk.Function0
            public Object invoke() {
                performClick();
                return Unit.INSTANCE;
            }
        }
        // Mask 1 makes the marker constructor choose CurrentTimeSource, which is why null is
        // passed for the time source.
        view.setOnClickListener(new DebouncedClickListener(null, new ClickAction(), 1, null));
    }
}
