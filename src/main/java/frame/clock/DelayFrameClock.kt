package frame.clock

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object DelayFrameClock : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrameNanos: (Long) -> R): R {
        return withContext(Dispatchers.Main) {
            // add a delay of 16ms before rendering the next frame
            delay(16)
            // The frame time comes from System.nanoTime after the delay, not from a display vsync.
            onFrameNanos(System.nanoTime())
        }
    }
}
