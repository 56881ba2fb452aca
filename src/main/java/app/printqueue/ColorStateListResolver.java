/*
 * Adapts ContextCompat.getColorStateList into a two-argument Kotlin function object, so a caller
 * holding only a Function2 can turn a context and a color resource id into a ColorStateList. The
 * untyped invoke unpacks its arguments and delegates to resolve.
 */
package app.printqueue;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ColorStateListResolver extends Lambda implements Function2 {
    public static final ColorStateListResolver INSTANCE = new ColorStateListResolver();

    ColorStateListResolver() {
        super(2);
    }

    public final ColorStateList resolve(Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColorStateList(context, colorRes);
    }

    @Override
    public Object invoke(Object context, Object colorRes) {
        // Casting through Number accepts any boxed numeric id. An argument of another type throws
        // ClassCastException.
        return resolve((Context) context, ((Number) colorRes).intValue());
    }
}
