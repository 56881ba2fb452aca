/*
 * Sets a ViewGroup's visibility from a ScreenState with two mirror-image methods, so that a
 * loading view and a content view can follow the same state: for Loading, showForState makes its
 * group VISIBLE while hideForState makes its group GONE, and for Empty the two roles swap.
 */
package app.destroy.target;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import app.state.ScreenState;

public final class ViewVisibility {
    public static final ViewVisibility INSTANCE = new ViewVisibility();

    private ViewVisibility() {
    }

    /**
     * Loading shows the group (View.VISIBLE) and Empty hides it (View.GONE). Any other
     * state leaves visibility as it was.
     */
    public static final void showForState(final ViewGroup viewGroup, final ScreenState viewState) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        // areEqual uses equals, so the state must equal the Loading or Empty singleton for
        // anything to change.
        if (Intrinsics.areEqual(viewState, ScreenState.Loading.instance)) {
            viewGroup.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(viewState, ScreenState.Empty.instance)) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Loading sets GONE and Empty sets VISIBLE; any other state leaves the group as it was.
     */
    public static final void hideForState(final ViewGroup viewGroup, final ScreenState viewState) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        if (Intrinsics.areEqual(viewState, ScreenState.Loading.instance)) {
            viewGroup.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(viewState, ScreenState.Empty.instance)) {
            viewGroup.setVisibility(View.VISIBLE);
        }
    }
}
