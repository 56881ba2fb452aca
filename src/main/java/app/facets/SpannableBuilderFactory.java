package app.facets;

import Nk.Function0;

import Ok.Lambda;

import android.text.SpannableStringBuilder;

final class SpannableBuilderFactory extends Lambda implements Function0 {
    public static final SpannableBuilderFactory INSTANCE = new SpannableBuilderFactory();

    SpannableBuilderFactory() {
        super(0);
    }

    /**
     * Returns a new, empty builder on every call, so callers never share one.
     */
    @Override
    public final SpannableStringBuilder invoke() {
        return new SpannableStringBuilder();
    }
}
