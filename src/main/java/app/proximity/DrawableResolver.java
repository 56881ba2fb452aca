/*
 * Adapts drawable resource lookup to the generic Function2 shape: invoke casts its first argument
 * to a Context and its second to a Number, then resolves the drawable through ContextCompat;
 * callers share the static INSTANCE.
 */
package app.proximity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DrawableResolver extends Lambda implements Function2 {

    DrawableResolver() {
        super(2);
    }

    public final Drawable resolveDrawable(Context context, int drawableId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The result is returned as it comes from ContextCompat, with no null check.
        return ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public Object invoke(Object contextArg, Object drawableIdArg) {
        Context context = (Context) contextArg;
        int drawableId = ((Number) drawableIdArg).intValue();
        return this.resolveDrawable(context, drawableId);
    }

    public static final DrawableResolver INSTANCE = new DrawableResolver();
}
