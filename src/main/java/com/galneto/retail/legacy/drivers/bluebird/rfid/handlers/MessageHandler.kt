package com.galneto.retail.legacy.drivers.bluebird.rfid.handlers

/**
 * Receives the reader messages of one message group: RF_MESSAGE for the RF module's results,
 * SD_MESSAGE (the default) for the sled's own messages. Messages of other groups are dropped.
 */
abstract class MessageHandler(private val messageGroup: Int = SD_MESSAGE) {

    fun handleMessage(what: Int, arg1: Int, arg2: Int, obj: Any?) {
        if (what == messageGroup) {
            handleMessage(arg1, arg2, obj)
        }
    }

    protected abstract fun handleMessage(arg1: Int, arg2: Int, obj: Any?)

    companion object {
        const val RF_MESSAGE = 0
        const val SD_MESSAGE = 1
    }
}
