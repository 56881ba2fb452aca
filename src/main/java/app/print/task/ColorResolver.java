/*
 * Adapts ContextCompat.getColor to a two-argument function. invoke casts its arguments to a
 * Context and a Number, so a wrong type throws ClassCastException, and it returns the resolved
 * ARGB color boxed as an Integer.
 */
package app.print.task;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.core.content.ContextCompat;

final class ColorResolver extends Lambda implements Function2 {

    public final static ColorResolver instance = new ColorResolver();

    ColorResolver() {
        super(2);
    }

    public final Integer resolveColor(Context context, int resourceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColor(context, resourceId);
    }

    @Override
    public Object invoke(Object context, Object resourceId) {
        return resolveColor((Context) context, ((Number) resourceId).intValue());
    }
}
