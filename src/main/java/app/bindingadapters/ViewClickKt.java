package app.bindingadapters;

import Ak.Unit;

import Nk.Function0;

import Ok.Intrinsics;
import Ok.Lambda;

import android.view.View;

public abstract class ViewClickKt {
    /**
     * Replaces any click listener already on the view; the 300 ms window is shared with every
     * other debounced view.
     */
    public static final void setDebouncedClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.g(view, "view");
        Intrinsics.g(onClickListener, "onClickListener");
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
        // Mask 1 puts the default wall-clock time source in place of the null argument.
        view.setOnClickListener(new DebouncedClickListener(null, new ClickAction(), 1, null));
    }
}
