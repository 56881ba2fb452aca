/*
 * Stand-in for androidx.databinding.adapters.Converters of the androidx data-binding adapters
 * library (androidx.databinding:databinding-adapters), which no registry here serves. Written from
 * the project's generated bindings: convertColorToDrawable.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
