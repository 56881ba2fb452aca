package app.background;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * A media item defines an image or video. It contains either an Uri for an URL, or a id for a resource image.
 */
public abstract class MediaItem {

    /**
     * Fixed at construction and never null. Subclasses pass it straight through.
     */
    private final MediaType2 type;

    public MediaItem(final MediaType2 type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    /**
     * The signature identifies the item. URL items use the string given by their creator, and
     * resource items use their Uri string.
     */
    public abstract String getSignature();

    public abstract Uri getUri();

    public enum MediaType2 {
        IMAGE,
        VIDEO;

        private static final EnumEntries<MediaType2> entries = EnumEntriesKt.enumEntries(values());

        private MediaType2() {
        }
    }
}
