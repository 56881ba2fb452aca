package app.destroy.target;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import app.state.ScreenState;

public final class ViewVisibility {
    public static final ViewVisibility INSTANCE = new ViewVisibility();

    private ViewVisibility() {
    }

    /**
     * Loading shows the group (0 is View.VISIBLE) and Empty hides it (8 is View.GONE). Any other
     * state leaves visibility as it was.
     */
    public static final void showForState(final ViewGroup viewGroup, final ScreenState viewState) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        if (Intrinsics.areEqual(viewState, ScreenState.Loading.instance)) {
            viewGroup.setVisibility(0);
        } else if (Intrinsics.areEqual(viewState, ScreenState.Empty.instance)) {
            viewGroup.setVisibility(8);
        }
    }

    /**
     * Mirror of showForState: Loading hides the group, Empty shows it, and other states leave it
     * unchanged.
     */
    public static final void hideForState(final ViewGroup viewGroup, final ScreenState viewState) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        if (Intrinsics.areEqual(viewState, ScreenState.Loading.instance)) {
            viewGroup.setVisibility(8);
        } else if (Intrinsics.areEqual(viewState, ScreenState.Empty.instance)) {
            viewGroup.setVisibility(0);
        }
    }
}
