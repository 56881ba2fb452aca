package app.bindings.list;

import Ok.Intrinsics;

import android.widget.ImageView;

import app.glide.AccessTokenProviders;

public abstract class ImageLoading {
    public static final void loadImage(ImageView $this$loadImage, String url) {
        Intrinsics.g($this$loadImage, "view");
        // A new provider is created on every call rather than shared.
        AccessTokenProviders.createAccessTokenProvider().load($this$loadImage, url);
    }
}
