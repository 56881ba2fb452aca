package com.galneto.retail.dravavex.refill;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image setters the generated bindings call to show a bound drawable or drawable resource.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Shows the drawable resource; 0 clears the image.
     */
    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * Shows the drawable; null clears the image.
     */
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
