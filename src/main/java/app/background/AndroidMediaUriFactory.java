/*
 * Turns strings and Android resource ids into Uri values for media items. The context is kept only
 * to look up resource names when a resource URI is built.
 */
package app.background;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Android native implementation of media helper.
 */
public final class AndroidMediaUriFactory implements MediaUriFactory {

    private final Context context;

    public AndroidMediaUriFactory(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public Uri parseUri(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        final Uri uri = Uri.parse(url);
        Intrinsics.checkNotNull(uri);
        return uri;
    }

    @Override
    public Uri resourceUri(final int resource) {
        final Uri uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(this.context.getResources().getResourcePackageName(resource))
                .appendPath(this.context.getResources().getResourceTypeName(resource))
                .appendPath(this.context.getResources().getResourceEntryName(resource))
                .build();

        Intrinsics.checkNotNullExpressionValue(uri, "build(...)");
        return uri;
    }
}
