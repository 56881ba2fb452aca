/*
 * Sets a view's opacity and ties its visibility to it in one call.
 */
package tutorial;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ViewFader {
    public static final ViewFader instance = new ViewFader();

    private ViewFader() {
    }

    public static final void applyAlpha(View view, float alpha) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setAlpha(alpha);
        // Only an alpha of exactly 0 hides the view as GONE, freeing its layout space; any other
        // value, even 0.01, makes it VISIBLE.
        view.setVisibility(alpha == 0.0f ? View.GONE : View.VISIBLE);
    }
}
