/*
 * Runs a timed background slideshow from a BackgroundImageList. It exposes the first image
 * synchronously and each later image through LiveData.
 */
package com.galneto.retail.dravavex.mainmenu.background

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class BackgroundImageViewModel(
    private val backgroundImageList: BackgroundImageList,
    private val swapImageDelayMs: Duration = 15.seconds
) : StartableViewModel() {

    private val _currentMedia = MutableLiveData<BackgroundMedia>()
    val currentMedia: LiveData<BackgroundMedia> = _currentMedia

    val errorMedia = backgroundImageList.errorImage
    /**
     * This consumes the first next() during construction, so the slideshow continues from the
     * following item.
     */
    val initialMedia: BackgroundMedia = backgroundImageList.next()

    private fun launchSlideshow() {
        // The first swap waits a full delay, so initialMedia stays on screen that long. postValue
        // lets the coroutine publish from any thread.
        viewModelScope.launch {
            delay(swapImageDelayMs)
            while (isActive) {
                if (backgroundImageList.hasNext()) {
                    val media = backgroundImageList.next()
                    _currentMedia.postValue(media)
                }
                delay(swapImageDelayMs)
            }
        }
    }

    override fun start() {
        launchSlideshow()
    }

    fun stop() {
        // This cancels the whole scope, not only the slideshow job, so the scope stays cancelled
        // and start cannot resume it.
        viewModelScope.cancel()
    }
}
