/*
 * Wraps ContextCompat.getColor as a two-argument Kotlin function object, so code holding a
 * Function2 can turn a color resource id into a color int for a given context.
 */
package app.print.queue;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.core.content.ContextCompat;

final class ColorResolver extends Lambda implements Function2 {
    public static final ColorResolver INSTANCE = new ColorResolver();

    ColorResolver() {
        super(2);
    }

    public final Integer resolveColor(final Context context, final int colorId) {
        Intrinsics.checkNotNullParameter(context,"context");
        return ContextCompat.getColor(context, colorId);
    }

    @Override
    public Object invoke(Object context, Object colorId) {
        // The arguments are cast, so a first argument that is not a Context, or a second that is
        // not a Number, throws ClassCastException.
        return resolveColor((Context) context, ((Number) colorId).intValue());
    }
}
