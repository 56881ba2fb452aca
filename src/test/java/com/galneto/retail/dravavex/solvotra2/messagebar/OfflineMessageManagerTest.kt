/*
 * Checks that OfflineMessageManager mirrors a connection source into the message bar. A hand-made
 * ConnectionStatusSource exposes a MutableLiveData that the test changes, and it records whether
 * stop was called. The manager gets the source through a factory lambda. While disconnected,
 * resume must publish one OfflineMessage; once connected, the list must be empty; and pause must
 * stop the source.
 */
package com.galneto.retail.dravavex.solvotra2.messagebar

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.connectivity.ConnectionState
import app.connectivity.ConnectionStatusSource
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.messagebar.OfflineMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import testsupport.clearPendingPost

/** The offline message shows while the connection monitor says disconnected and goes when it connects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineMessageManagerTest {

    @Test
    fun offlineMessageFollowsTheConnection() {
        val status = MutableLiveData(ConnectionState.DISCONNECTED)
        var stopped = false
        val source = object : ConnectionStatusSource {
            override val status: LiveData<ConnectionState> = status
            override fun stop() { stopped = true }
        }
        val messageBar = MessageBarRepository()
        // Clears anything already queued on the messages LiveData, so the first assertion sees
        // only what the manager adds.
        clearPendingPost(messageBar.messages)
        // An observer keeps the messages LiveData active for the whole test.
        messageBar.messages.observeForever { }
        // Its lifecycle throws, so the test fails if the manager reads the owner's lifecycle in
        // onResume or onPause.
        val owner = object : LifecycleOwner {
            override val lifecycle get() = throw UnsupportedOperationException()
        }
        val manager = OfflineMessageManager(messageBar, { source }, 7)

        manager.onResume(owner)
        // Idling the main looper runs the posted update before value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(OfflineMessage::class.java), messageBar.messages.value!!.map { it.javaClass })

        status.value = ConnectionState.CONNECTED
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(messageBar.messages.value!!.isEmpty())

        manager.onPause(owner)
        assertTrue(stopped)
    }
}
