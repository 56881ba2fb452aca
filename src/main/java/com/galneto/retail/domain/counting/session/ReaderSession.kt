package com.galneto.retail.domain.counting.session

/**
 * A session that reads with the connected reader while reader interaction is allowed.
 */
interface ReaderSession {
    fun allowReaderInteraction()

    fun disallowReaderInteraction()

    fun stopReading()
}
