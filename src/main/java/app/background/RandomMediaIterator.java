/*
 * Supplies the images shown as a rotating background. It picks one random theme that is active and
 * not dark, turns that theme's image resources into URL media items, and falls back to a fixed
 * default list when there is no theme, no resource list or no image. The constructor loads once
 * and picks a random starting index. next() walks the list and wraps around, while every hasNext()
 * call reloads and may switch themes, so next() must reconcile the shared index with whatever list
 * is current.
 */
package app.background;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.random.Random;
import kotlin.random.RandomKt;

import app.resources.ActionIcons;
import app.storage.ThemesRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import themes.model.ResourceMimeType;
import themes.model.ThemeMode2;
import themes.model.ThemeModel;
import themes.model.ThemeResourceModel;

/**
 * Iterates over the images of a random active, non-dark theme,
 * falling back to the default media.
 */
public final class RandomMediaIterator implements Iterator<MediaItem>, KMappedMarker {

    public static final Companion Companion = new Companion(null);

    public static final int MAX_SIZE = 8;

    private final ThemesRepository themesRepository;

    private final MediaUriFactory uriFactory;

    /**
     * Fallback list; next() fails on an empty current list, so an empty fallback makes next()
     * throw whenever no theme images are found.
     */
    private final List<MediaItem> defaultMedia;

    private final int interval;

    private final Random random;

    /**
     * Replaced as a whole on every loadMedia() call; it is empty only until the constructor's
     * first load.
     */
    private List<MediaItem> mediaList;

    /**
     * Position of the next item to return; after a reload it may point past the end, which next()
     * corrects by wrapping to 0.
     */
    private int index;

    public RandomMediaIterator(
            final ThemesRepository themesRepository,
            final MediaUriFactory uriFactory,
            final List<MediaItem> defaultMedia,
            final int interval,
            final Random random
    ) {
        super();
        Intrinsics.checkNotNullParameter(themesRepository, "themesRepository");
        Intrinsics.checkNotNullParameter(uriFactory, "uriFactory");
        Intrinsics.checkNotNullParameter(defaultMedia, "defaultMedia");
        Intrinsics.checkNotNullParameter(random, "random");

        this.themesRepository = themesRepository;
        this.uriFactory = uriFactory;
        this.defaultMedia = defaultMedia;
        this.interval = interval;
        this.random = random;

        this.mediaList = CollectionsKt.emptyList();

        this.loadMedia();

        // With zero or one item the index stays at 0.
        if (this.mediaList.size() > 1) {
            // Pick the index of any image, to provide some randomness
            this.index = random.nextInt(0, this.mediaList.size());
        }
    }

    /**
     * Kotlin default-argument bridge: bit 4 substitutes createDefaultMedia(uriFactory) for
     * defaultMedia, bit 16 substitutes a Random seeded with the current time, and bit 8
     * substitutes a computed interval.
     */
    public RandomMediaIterator(ThemesRepository themesRepository, MediaUriFactory uriFactory, List defaultMedia, int interval, Random random, int mask, DefaultConstructorMarker marker) {
        this(themesRepository, uriFactory,
                (mask & 4) != 0 ? Companion.createDefaultMedia(uriFactory) : defaultMedia,
                (mask & 8) != 0 ? ((ResourceMediaItem) CollectionsKt.first((mask & 4) != 0 ? Companion.createDefaultMedia(uriFactory) : defaultMedia)).getResourceId() : interval,
                (mask & 0x10) != 0 ? RandomKt.Random(System.currentTimeMillis()) : random);
    }

    private final void loadMedia() {
        final Iterable<?> themeItems = (Iterable<?>) this.themesRepository.getCachedThemes();
        final Collection destination = new ArrayList<ThemeModel>();

        // Keeps themes that are active and whose mode is not DARK.
        for (final Object element : themeItems) {
            final ThemeModel themeItem = (ThemeModel) element;
            if (themeItem.getMode() != ThemeMode2.DARK && themeItem.isActive()) {
                destination.add(element);
            }
        }

        // randomOrNull returns null when no theme qualifies, which selects the default list below.
        final ThemeModel theme = (ThemeModel) CollectionsKt.randomOrNull(destination, this.random);

        List media;
        if (theme != null) {
            final List resources = theme.getResources();
            if (resources != null) {
                final ArrayList images = new ArrayList<ThemeResourceModel>();
                for (final Object element : resources) {
                    if (((ThemeResourceModel) element).getMimeType() == ResourceMimeType.IMAGE) {
                        images.add(element);
                    }
                }

                // Each image becomes a UrlMediaItem whose URL also serves as its signature, so two
                // resources with the same URL yield items with equal signatures.
                final Collection mediaItems = new ArrayList<MediaItem>(CollectionsKt.collectionSizeOrDefault(images, 10));
                for (final Object element : images) {
                    final ThemeResourceModel resource = (ThemeResourceModel) element;
                    mediaItems.add(new UrlMediaItem(this.uriFactory, resource.getUrl(), MediaItem.MediaType2.IMAGE, resource.getUrl()));
                }

                media = CollectionsKt.toList(mediaItems);
                // A theme that has resources but no IMAGE entries also falls back to the defaults,
                // for example a theme holding only videos.
                if (media.isEmpty()) {
                    media = this.defaultMedia;
                }
            } else {
                media = this.defaultMedia;
            }
        } else {
            media = this.defaultMedia;
        }

        this.mediaList = media;
    }

    public final int getInterval() {
        return this.interval;
    }

    @Override
    public MediaItem next() {
        // The double negation throws when the list is empty, so callers should call next() only
        // after hasNext() returned true.
        if (!!this.mediaList.isEmpty()) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // Wraps after the last item and also after a reload to a shorter list. With 3 items an
        // index of 3 becomes 0, and an index of 5 against a reloaded list of 2 items also becomes
        // 0.
        if (this.index > CollectionsKt.getLastIndex(this.mediaList)) {
            this.index = 0;
        }

        // Post-increment returns the current item and advances, so the index may equal the size
        // until the next call wraps it.
        return (MediaItem) this.mediaList.get(this.index++);
    }

    @Override
    public boolean hasNext() {
        // Reloading here picks a random theme again, so consecutive items can come from different
        // themes. next() then uses the list from the latest hasNext().
        this.loadMedia();
        return !this.mediaList.isEmpty();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public static final class Companion {

        private Companion() {}

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Some default images, used when no themes are used.
         */
        public final List<MediaItem> createDefaultMedia(final MediaUriFactory uriFactory) {
            Intrinsics.checkNotNullParameter(uriFactory, "uriFactory");

            final MediaItem.MediaType2 type = MediaItem.MediaType2.IMAGE;

            // The five resources come in a fixed order, and each item resolves its URI immediately
            // through uriFactory.
            return CollectionsKt.listOf((ResourceMediaItem) new ResourceMediaItem(uriFactory, ActionIcons.default_media_1, type),
                    (ResourceMediaItem) new ResourceMediaItem(uriFactory, ActionIcons.default_media_2, type),
                    (ResourceMediaItem) new ResourceMediaItem(uriFactory, ActionIcons.default_media_3, type),
                    (ResourceMediaItem) new ResourceMediaItem(uriFactory, ActionIcons.default_media_4, type),
                    (ResourceMediaItem) new ResourceMediaItem(uriFactory, ActionIcons.default_media_5, type));
        }
    }
}
