/*
 * Posts three message types to a MessageBarRepository and, after each dismissal, reads back which
 * types are visible. The main looper is drained before each read.
 */
package com.galneto.retail.domain.messagebar

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.clearPendingPost

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageBarRepositoryTest {

    private val repository = MessageBarRepository().also { clearPendingPost(it.messages) }

    /**
     * clear is called on the companion object, not on the instance, so the state it resets is
     * shared beyond this repository.
     */
    @After
    fun clear() = MessageBarRepository.clear()

    private fun shown(): List<Class<*>> {
        // Idling the main looper runs pending main-thread tasks, so posted updates are in value
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return repository.messages.value.orEmpty().map { it.javaClass }
    }

    @Test
    fun aMessageStaysHiddenWhileAnyTypeItYieldsToIsPosted() {
        repository.post(AlphaMessage("1.0"))
        repository.post(OfflineMessage())
        repository.post(SyncFailedMessage {})
        // AlphaMessage stays hidden here and after Offline is dismissed. It shows only once
        // SyncFailed is gone too.
        assertEquals(setOf(OfflineMessage::class.java, SyncFailedMessage::class.java), shown().toSet())

        repository.dismiss(OfflineMessage::class.java)
        assertEquals(listOf(SyncFailedMessage::class.java), shown())

        repository.dismiss(SyncFailedMessage::class.java)
        assertEquals(listOf(AlphaMessage::class.java), shown())
    }
}
