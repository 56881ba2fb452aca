/*
 * Stateless two-argument function, shared through one static instance, that resolves a color
 * resource id against a Context via ContextCompat and boxes the result as Integer.
 */
package app.shipments.nornevel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.core.content.ContextCompat;

final class ColorLookup extends Lambda implements Function2 {
    public static final ColorLookup instance = new ColorLookup();

    ColorLookup() {
        super(2);
    }

    public final Integer resolveColor(Context context, int colorId) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColor(context, colorId);
    }

    @Override
    public Object invoke(Object context, Object colorId) {
        // The id arrives as a Number and is narrowed with intValue; a first argument that is not a
        // Context throws ClassCastException.
        return resolveColor((Context) context, ((Number) colorId).intValue());
    }
}
