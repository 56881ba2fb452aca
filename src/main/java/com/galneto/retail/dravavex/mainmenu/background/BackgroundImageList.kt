/*
 * Supplies background images as an endless iterator. It picks a random active theme that is not
 * dark, turns that theme's image resources into remote media, and falls back to five bundled
 * drawables when no such theme or image exists. The start position is random. Each hasNext call
 * reloads the list, possibly from a different theme. next walks the current list and wraps back to
 * the start.
 */
package com.galneto.retail.dravavex.mainmenu.background

import androidx.annotation.DrawableRes
import com.galneto.retail.domain.themes.ThemesRepository
import com.galneto.retail.domain.themes.model.ResourceMimeType
import com.galneto.retail.domain.themes.model.ThemeMode
import com.galneto.retail.dravavex.R
import kotlin.collections.randomOrNull
import kotlin.random.Random

class BackgroundImageList(
    private val themesRepository: ThemesRepository,
    private val uriFactory: UriFactory,
    private val defaultMedia: List<ResourceBackgroundMedia> = getDefaultMedia(uriFactory),
    @DrawableRes val errorImage: Int = defaultMedia.first().resourceId,
    private val random: Random = Random(System.currentTimeMillis())
) : Iterator<BackgroundMedia> {

    /**
     * Never empty after loadMedia, because every failed lookup ends in defaultMedia.
     */
    private var mediaList = emptyList<BackgroundMedia>()
    private var currentIndex = 0

    init {
        loadMedia()
        if (mediaList.count() > 1) {
            // The upper bound is exclusive: with 5 items the start index is one of 0 to 4.
            val randomStartIndex = random.nextInt(0, mediaList.count())
            currentIndex = randomStartIndex
        }
    }

    private fun loadMedia() {
        // No matching theme yields null from randomOrNull, and a theme without images yields an
        // empty list. Both reach the defaultMedia fallback.
        mediaList = themesRepository
            .themes
            .filter { theme ->
                theme.mode != ThemeMode.DARK && theme.active
            }.randomOrNull(random)
            ?.resources
            ?.filter {
                it.mimeType == ResourceMimeType.IMAGE
            }?.map {
                // The url serves as both the Uri source and the signature.
                RemoteBackgroundMedia(uriFactory, it.url, BackgroundMedia.Type.IMAGE, it.url)
            }?.toList()
            ?.takeIf { it.isNotEmpty() }
            ?: defaultMedia
    }

    override fun hasNext(): Boolean {
        // Reloading here means the list can change between calls. next copes with a shorter list
        // by wrapping currentIndex.
        loadMedia()
        return mediaList.isNotEmpty()
    }

    override fun next(): BackgroundMedia {
        require(mediaList.isNotEmpty())
        // Example: index 4 left over from a five-item list, after a reload to three items, resets
        // to 0.
        if (currentIndex > mediaList.lastIndex) {
            currentIndex = 0
        }
        return mediaList[currentIndex++]
    }

    companion object {
        fun getDefaultMedia(uriFactory: UriFactory): List<ResourceBackgroundMedia> = listOf(
            ResourceBackgroundMedia(uriFactory, R.drawable.light_retail01, BackgroundMedia.Type.IMAGE),
            ResourceBackgroundMedia(uriFactory, R.drawable.light_retail02, BackgroundMedia.Type.IMAGE),
            ResourceBackgroundMedia(uriFactory, R.drawable.light_retail03, BackgroundMedia.Type.IMAGE),
            ResourceBackgroundMedia(uriFactory, R.drawable.light_retail04, BackgroundMedia.Type.IMAGE),
            ResourceBackgroundMedia(uriFactory, R.drawable.light_retail05, BackgroundMedia.Type.IMAGE)
        )
    }
}
