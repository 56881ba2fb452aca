/*
 * Pairs a media item with whether the top view fades in or fades out to show it.
 */
package com.galneto.retail.dravavex.mainmenu.background

sealed class BackgroundImageViewState(open val media: BackgroundMedia) {
    data class FadeInTopView(override val media: BackgroundMedia) : BackgroundImageViewState(media)
    data class FadeOutTopView(override val media: BackgroundMedia) : BackgroundImageViewState(media)
}
