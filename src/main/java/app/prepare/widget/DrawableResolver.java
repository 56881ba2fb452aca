/*
 * Function object that turns a context and a drawable resource id into a Drawable through
 * ContextCompat; ShipmentTypeIcons uses its INSTANCE as its resolver.
 */
package app.prepare.widget;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

final class DrawableResolver extends Lambda implements Function2 {
    public static final DrawableResolver INSTANCE = new DrawableResolver();


    DrawableResolver() {
        super(2);
    }

    public final Drawable loadDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    @Override
    public Object invoke(Object context, Object id) {
        // A first argument that is not a Context, or a second that is not a Number, throws
        // ClassCastException.
        return loadDrawable((Context) context, ((Number) id).intValue());
    }
}
