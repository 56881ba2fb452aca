/*
 * Two-argument function object that loads a drawable from a context and resource id through
 * ContextCompat; its single instance is the default loader used by FormFactorIcons.
 */
package app.scanheader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DrawableLoader extends Lambda implements Function2 {
    public static final DrawableLoader INSTANCE = new DrawableLoader();

    DrawableLoader() {
        super(2);
    }

    public final Drawable loadDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    @Override
    public Object invoke(Object context, Object id) {
        // The id arrives boxed, so it is unboxed through Number before the typed call.
        return loadDrawable((Context) context, ((Number) id).intValue());
    }
}
