/*
 * Wraps ContextCompat.getColor as a two-argument function object, so a color lookup can be passed
 * wherever a Function2 of context and resource id is expected. ButtonViews uses the shared
 * INSTANCE as its default resolver.
 */
package app.collect3;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.core.content.ContextCompat;

// Resolves a color resource id to its color value.
final class ColorResolver extends Lambda implements Function2 {
    public static final ColorResolver INSTANCE = new ColorResolver();

    ColorResolver() {
        super(2);
    }

    public final Integer resolveColor(Context context, int colorId) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColor(context, colorId);
    }

    @Override
    public Object invoke(Object context, Object colorId) {
        return resolveColor((Context) context, ((Number) colorId).intValue());
    }
}
