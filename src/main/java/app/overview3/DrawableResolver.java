/*
 * Shared function object that loads a Drawable for a resource id through ContextCompat, letting
 * callers hold the lookup as a Function2 value.
 */
package app.overview3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

final class DrawableResolver implements Function2<Context, Integer, Drawable> {
    static final DrawableResolver INSTANCE = new DrawableResolver();

    @Override
    public Drawable invoke(Context context, Integer drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }
}
