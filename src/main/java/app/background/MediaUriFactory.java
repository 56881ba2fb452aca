package app.background;

import android.net.Uri;

/**
 * Helper class to convert any String, a resource drawable reference
 * to a media Uri.
 */
public interface MediaUriFactory {

    /**
     * Implementations turn a URL string or a resource id into a Uri.
     */
    Uri parseUri(final String url);

    Uri resourceUri(int resource);
}
