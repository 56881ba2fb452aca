/*
 * A one-argument function that creates a new ImageView from the given context on every call.
 * invoke casts its argument to Context, so a non-Context argument throws ClassCastException.
 */
package ui.sticky;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.widget.ImageView;

final class ImageViewFactory extends Lambda implements Function1 {
    public static final ImageViewFactory INSTANCE = new ImageViewFactory();

    ImageViewFactory() {
        super(1);
    }

    public final ImageView createImageView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ImageView(context);
    }

    @Override
    public Object invoke(Object context) {
        return createImageView((Context) context);
    }
}
