/*
 * A two-argument function object that resolves a color resource id into a color int for a given
 * context through ContextCompat.
 */
package app.difference;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.core.content.ContextCompat;

final class ColorResolver extends Lambda implements Function2 {

    public static final ColorResolver INSTANCE=new ColorResolver();

    ColorResolver() {
        // Arity 2 matches the two arguments that invoke takes.
        super(2);
    }

    public final Integer resolveColor(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColor(context, resId);
    }

    @Override
    public Object invoke(Object context, Object resId) {
        // Unboxes the generic arguments. A first argument that is not a Context, or a second that
        // is not a Number, throws ClassCastException.
        return resolveColor((Context) context, ((Number) resId).intValue());
    }
}
