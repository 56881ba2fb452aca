/*
 * Loads a URL into an ImageView through the provider from AccessTokenProviders, fetched on each
 * call; only the view is null-checked.
 */
package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import app.glide.AccessTokenProviders;

public abstract class ImageLoading {
    public static final void loadImage(ImageView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        AccessTokenProviders.createAccessTokenProvider().loadImage(view, url);
    }
}
