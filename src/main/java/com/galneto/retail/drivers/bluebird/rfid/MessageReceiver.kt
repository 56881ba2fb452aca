/*
 * Runs on the given Looper's thread and passes each reader message's what, arg1, arg2 and obj to
 * every registered MessageHandler in turn.
 */
package com.galneto.retail.drivers.bluebird.rfid

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.galneto.retail.drivers.bluebird.rfid.handlers.MessageHandler

import java.util.concurrent.CopyOnWriteArraySet

import timber.log.Timber

/**
 * A 'Handler' that forwards raw messages from the reader to the registered message handlers
 */
class MessageReceiver(looper: Looper) : Handler(looper) {

    /**
     * The copy-on-write set lets handlers be added or removed from other threads or during
     * dispatch, since iteration walks a snapshot. Registering the same handler twice has no
     * effect.
     */
    private val handlers: MutableSet<MessageHandler> = CopyOnWriteArraySet()

    private fun notifyHandlers(message: Message) {
        handlers.forEach { handler ->
            handler.handleMessage(message.what, message.arg1, message.arg2, message.obj)
        }
    }

    override fun handleMessage(message: Message) {
        Timber.v("Message received what: ${message.what}, arg1: ${message.arg1}, arg2: ${message.arg2}")
        notifyHandlers(message)
    }

    fun registerHandler(handler: MessageHandler) {
        handlers.add(handler)
    }

    fun unregisterHandler(handler: MessageHandler) {
        handlers.remove(handler)
    }
}
