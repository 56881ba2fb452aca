/*
 * Resolves a color state list resource into a ColorStateList for a given Context, so that the text
 * color can change with the view's state. One shared INSTANCE serves as a generic two-argument
 * function, used by ListItemViews for the EPC label.
 */
package app.list;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

final class ColorStateListResolver extends Lambda implements Function2 {
    public static final ColorStateListResolver INSTANCE;

    ColorStateListResolver() {
        super(2);
    }

    public final ColorStateList resolveColorStateList(Context context, int colorStateRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColorStateList(context, colorStateRes);
    }

    static {
        INSTANCE = new ColorStateListResolver();
    }

    @Override
    public Object invoke(Object context, Object colorStateRes) {
        // Both arguments are cast before the call, so a wrong argument type fails with
        // ClassCastException rather than returning a value.
        return resolveColorStateList((Context) context, ((Number) colorStateRes).intValue());
    }
}
