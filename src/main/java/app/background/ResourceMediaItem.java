/*
 * Media item for a bundled Android resource. The constructor resolves the id to a URI once through
 * the factory and reuses that URI's string as the signature, so both stay fixed for the item's
 * lifetime.
 */
package app.background;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

public final class ResourceMediaItem extends MediaItem {

    private final int resourceId;

    private final Uri uri;

    private final String signature;

    public ResourceMediaItem(
            final MediaUriFactory uriFactory,
            final int resource,
            final MediaType2 type
    ) {
        super(type);

        Intrinsics.checkNotNullParameter(uriFactory, "uriFactory");
        Intrinsics.checkNotNullParameter(type, "type");

        this.resourceId = resource;
        this.uri = uriFactory.resourceUri(resource);

        // Two items built from the same resource id through the same factory get equal signatures.
        final String signature = this.getUri().toString();
        Intrinsics.checkNotNullExpressionValue(signature, "toString(...)");

        this.signature = signature;
    }

    @Override
    public String getSignature() {
        return this.signature;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    public final int getResourceId() {
        return this.resourceId;
    }
}
