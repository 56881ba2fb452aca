/*
 * Contract for pausing, resuming, and starting or stopping reader operations.
 */
package com.galneto.retail.domain.identify.readable

interface ReaderOperable {

    fun pause()

    fun resume()

    fun startReading()

    fun stopReading()
}
