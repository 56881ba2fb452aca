package com.galneto.retail.data.count.ws

import kotlinx.coroutines.runBlocking
import okhttp3.WebSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class MessageListenerTest {
    /** The team count's last Info wins, so a reordered stale Info would hide that a count closed. */
    @Test
    fun messagesReachTheChannelInTheOrderTheSocketDeliveredThem() {
        val socket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebSocket::class.java)) { _, _, _ -> null } as WebSocket
        val listener = MessageListener()
        val count = 5_000
        Thread { for (i in 0 until count) listener.onMessage(socket, "$i") }.start()
        val received = runBlocking { List(count) { listener.messages.receive().toInt() } }
        assertEquals((0 until count).toList(), received)
    }
}
