/*
 * Builds a background slideshow for a fragment. It takes the themes repository from the
 * application-wide storage holder and wraps it in a random media iterator that resolves URIs with
 * the Android factory. The slideshow is released before it is handed to the caller.
 */
package app.background;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.fragment.app.Fragment;

import app.storage.StorageHolder;
import app.storage.ThemesRepository;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

public final class MediaSlideshowFactory {

    public static final MediaSlideshowFactory INSTANCE = new MediaSlideshowFactory();

    private MediaSlideshowFactory() {
    }

    public final BackgroundSlideshow createMediaSlideshow(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        final Application application = fragment.D3().getApplication();
        final RecyclableLazy storageHolderLazy = StorageHolder.Companion;
        Intrinsics.checkNotNull(application);
        // StorageHolder.Companion acts as a lazy provider keyed by the application, and its
        // getStorage() supplies the themes the iterator draws from.
        final ThemesRepository themesRepository = ((StorageHolder) storageHolderLazy.get(application)).getStorage();

        // Mask 28 (4 + 8 + 16) tells the defaults constructor to ignore the null and 0
        // placeholders for default media, interval and random source. Random becomes a time-seeded
        // generator, and the default media become the five built-in resource images.
        final RandomMediaIterator mediaIterator = new RandomMediaIterator(
                themesRepository,
                new AndroidMediaUriFactory(application),
                null,
                0,
                null,
                28,
                null
        );

        final BackgroundSlideshow mediaSlideshow = new BackgroundSlideshow(mediaIterator, 0L, 2, null);
        mediaSlideshow.release();

        return mediaSlideshow;
    }
}
