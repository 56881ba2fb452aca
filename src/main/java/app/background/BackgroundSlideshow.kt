/*
 * Keeps a view model that shows background media through mediaData, one item at a time. The first
 * item is taken from the iterator when the object is built. After release starts the cycling
 * coroutine on viewModelScope, a new item is posted every interval until stop cancels that scope.
 */
package app.background

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BackgroundSlideshow(
    private val backgroundImageList: RandomMediaIterator,
    private val interval: Duration = 15.seconds,
) : BaseViewModel() {

    val mediaData: LiveData<MediaItem> = MutableLiveData()
    /**
     * Reading this consumes one item, so the first item the cycle publishes is the iterator's
     * second.
     */
    val firstMedia = backgroundImageList.next()
    val mediaCount = backgroundImageList.interval

    // Publishes the next background media after each interval while the scope is active.
    private fun startCycling() {
        viewModelScope.launch {
            // Waiting before the loop keeps firstMedia on screen for one full interval, which is
            // 15 seconds by default.
            delay(interval)
            while (isActive) {
                // When no next item exists, that tick posts nothing and the loop goes on waiting.
                if (backgroundImageList.hasNext()) {
                    (mediaData as MutableLiveData<MediaItem>).value = backgroundImageList.next()
                }
                delay(interval)
            }
        }
    }

    override fun release() {
        startCycling()
    }

    fun stop() {
        viewModelScope.cancel()
    }
}
