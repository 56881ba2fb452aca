/*
 * Receives Android messages on the thread of the given Looper and passes each message's what,
 * arg1, arg2 and obj to every registered MessageHandler. The copy-on-write set lets handlers be
 * added or removed from other threads during dispatch and ignores duplicate registrations. Because
 * it iterates a snapshot, a handler removed mid-dispatch may still get the current message.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.MessageHandler
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArraySet

internal class MessageReceiver(looper: Looper) : Handler(looper) {

    private val handlers = CopyOnWriteArraySet<MessageHandler>()

    override fun handleMessage(message: Message) {
        Timber.v("Message received what: ${message.what}, arg1: ${message.arg1}, arg2: ${message.arg2}")
        notifyHandlers(message)
    }

    private fun notifyHandlers(message: Message) {
        handlers.forEach { it.handleMessage(message.what, message.arg1, message.arg2, message.obj) }
    }

    fun registerHandler(handler: MessageHandler) {
        handlers.add(handler)
    }

    fun unregisterHandler(handler: MessageHandler) {
        handlers.remove(handler)
    }
}
