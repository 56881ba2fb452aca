/*
 * Two-argument function object that turns a Context and a drawable resource id into a Drawable
 * through ContextCompat; its shared INSTANCE is the resolver ExpandDecorator stores and calls for
 * every icon.
 */
package app.articles;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DrawableResolver extends Lambda implements Function2 {
    public static final DrawableResolver INSTANCE = new DrawableResolver();

    DrawableResolver() {
        super(2);
    }

    public final Drawable resolveDrawable(Context context, int icon) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getDrawable(context, icon);
    }

    @Override
    public Object invoke(Object context, Object icon) {
        // Unboxes the generic arguments; a first argument that is not a Context, or a second that
        // is not a Number, throws ClassCastException.
        return this.resolveDrawable((Context)context, ((Number)icon).intValue());
    }
}
