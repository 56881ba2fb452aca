/*
 * Shared function object converting a color resource id into a color int for a Context; IconTint
 * uses it as its tint color source.
 */
package app.scanlist;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

final class ColorResolver implements Function2<Context, Integer, Integer> {
    static final ColorResolver INSTANCE = new ColorResolver();

    @Override
    public Integer invoke(Context context, Integer colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
