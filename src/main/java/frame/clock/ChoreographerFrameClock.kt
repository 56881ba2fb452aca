/*
 * Suspends a caller until the main thread's next Choreographer frame, then runs its block with the
 * frame time and resumes with the result. Each wait posts a one-shot callback wrapper, and
 * cancelling the wait removes it.
 */
package frame.clock

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Frame clock that waits for the next frame of the main thread's Choreographer.
 */
object ChoreographerFrameClock : MonotonicFrameClock {
    /**
     * Choreographer.getInstance is per-thread, so the lookup runs on the main dispatcher to bind
     * the main looper's instance.
     */
    private val choreographer: Choreographer = runBlocking(Dispatchers.Main.immediate) {
        Choreographer.getInstance()
    }

    override suspend fun <R> withFrameNanos(onFrameNanos: (Long) -> R): R =
        suspendCancellableCoroutine { co ->
            val callback = FrameCallbackResumer(co, onFrameNanos)
            choreographer.postFrameCallback(callback)
            co.invokeOnCancellation {
                choreographer.removeFrameCallback(callback)
            }
        }

    private class FrameCallbackResumer<R>(
        private val continuation: CancellableContinuation<R>,
        private val onFrameNanos: (Long) -> R
    ) :
        Choreographer.FrameCallback {

        override fun doFrame(frameTimeNanos: Long) {
            // runCatching hands an exception from the block to the suspended caller instead of
            // throwing inside doFrame.
            continuation.resumeWith(runCatching { onFrameNanos(frameTimeNanos) })
        }
    }
}
