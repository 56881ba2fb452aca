/*
 * Media item for a URL. The URL is parsed to a Uri at construction, while the signature is stored
 * exactly as the caller passes it and need not match the URL.
 */
package app.background;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

public final class UrlMediaItem extends MediaItem {

    private final String signature;

    private final Uri uri;

    public UrlMediaItem(
            final MediaUriFactory uriFactory,
            final String url,
            final MediaType2 type,
            final String signature
    ) {
        super(type);

        Intrinsics.checkNotNullParameter(uriFactory, "uriFactory");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(signature, "signature");

        this.signature = signature;
        // Parsing happens once here, and getUri() returns this same instance.
        this.uri = uriFactory.parseUri(url);
    }

    @Override
    public String getSignature() {
        return this.signature;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }
}
