/*
 * Sends the TC2 messages queued in a CountSession and suspends until the queue is empty.
 * sendQueuedMessages does the handshake on the IO dispatcher. If messages are waiting, it observes
 * the session state for queue size, starts sending, and then polls a flag that the observer sets
 * when the size reaches zero. stop halts the session and removes the observer.
 */
package app.teamcount.sync

import androidx.lifecycle.Observer
import app.count.session.CountSession
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class Tc2QueueSender(
    private val messageRepository: CountSession
) : SyncService {

    /**
     * Set by the observer or the empty-queue branch and never reset, so a later call to
     * sendQueuedMessages returns right after its handshake.
     */
    private var queueDrained = false

    private val queueObserver = Observer<Int> { queueSize ->
        onQueueSizeChanged(queueSize)
    }

    private fun observeQueue() {
        messageRepository.state.observeOnMainAsync(queueObserver)
    }

    private fun onQueueSizeChanged(queueSize: Int) {
        if (queueSize == 0) {
            Logger.log("Done sending queued TC2 messages!")
            queueDrained = true
        }
    }

    suspend fun sendQueuedMessages() {
        withContext(Dispatchers.IO) {
            // The handshake result is treated as the queue size. Only a positive count registers
            // the observer and starts sending.
            val queueSize = messageRepository.awaitHandshake()
            if (queueSize > 0) {
                Logger.log("There are queued TC2 messages to be sent!")
                observeQueue()
                messageRepository.start()
            } else {
                // Short pause before reporting an empty queue
                delay(200)
                Logger.log("There are NO queued TC2 messages to be sent")
                queueDrained = true
            }
            // Checks every 100 ms until the queue is reported empty or the coroutine is cancelled.
            // Cancellation leaves the observer registered until stop runs.
            while (!queueDrained && isActive) {
                delay(100)
            }
        }
    }

    override fun stop() {
        messageRepository.stop()
        messageRepository.state.removeObserverOnMain(queueObserver)
    }

    companion object
}
