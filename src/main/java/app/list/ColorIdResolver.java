/*
 * Resolves a color resource id into a color int for a given Context. A single shared INSTANCE is
 * exposed as a generic two-argument function, and ListItemViews calls it to color its text views.
 */
package app.list;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.core.content.ContextCompat;

final class ColorIdResolver extends Lambda implements Function2 {
    public static final ColorIdResolver INSTANCE;

    ColorIdResolver() {
        super(2);
    }

    public final Integer resolveColor(Context context, int colorId) {
        Intrinsics.checkNotNullParameter(context, "context");
        return Integer.valueOf(ContextCompat.getColor(context, colorId));
    }

    static {
        INSTANCE = new ColorIdResolver();
    }

    @Override
    public Object invoke(Object context, Object colorId) {
        // The generic entry point casts its arguments, so passing anything other than a Context
        // and a Number throws ClassCastException.
        return resolveColor((Context) context, ((Number) colorId).intValue());
    }
}
