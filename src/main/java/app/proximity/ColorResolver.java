/*
 * Adapts color resource lookup to the generic Kotlin Function2 shape: invoke unboxes a context and
 * a numeric id, resolves the color through ContextCompat and returns it boxed, using one shared
 * INSTANCE.
 */
package app.proximity;

import android.content.Context;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
    public Object invoke(Object contextArg, Object colorIdArg) {
        Context context = (Context) contextArg;
        // Any Number box is accepted for the id; an argument of another type fails with
        // ClassCastException.
        int colorId = ((Number) colorIdArg).intValue();

        return this.resolveColor(context, colorId);
    }
}
