/*
 * Zero-argument function that returns a new, empty SpannableStringBuilder on each call.
 * FilterGroupModel uses its single INSTANCE as the default, so no two labels share a builder.
 */
package app.facets;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.text.SpannableStringBuilder;

final class SpannableBuilderFactory extends Lambda implements Function0 {
    public static final SpannableBuilderFactory INSTANCE = new SpannableBuilderFactory();

    SpannableBuilderFactory() {
        super(0);
    }

    @Override
    public final SpannableStringBuilder invoke() {
        return new SpannableStringBuilder();
    }
}
