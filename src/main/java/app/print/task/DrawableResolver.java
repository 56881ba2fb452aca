/*
 * Loads a drawable resource through AppCompatResources using the given image view's context,
 * exposed as a two-argument function. invoke casts the first argument to AppCompatImageView and
 * unboxes the id, and a null view is rejected with an exception.
 */
package app.print.task;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

final class DrawableResolver extends Lambda implements Function2 {
    public final static DrawableResolver instance = new DrawableResolver();

    DrawableResolver() {
        super(2);
    }

    public final Drawable resolveDrawable(AppCompatImageView view, int resourceId) {
        Intrinsics.checkNotNullParameter(view, "view");
        return AppCompatResources.getDrawable(view.getContext(), resourceId);
    }

    @Override
    public Object invoke(Object view, Object resourceId) {
        return resolveDrawable((AppCompatImageView) view, ((Number) resourceId).intValue());
    }
}
