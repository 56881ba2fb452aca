/*
 * Writes one BLUEBIRD debug log line per invocation, ignoring its Unit argument.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import timber.log.Timber

/**
 * Logs button-up events.
 */
internal class ButtonUpLogger {
    suspend operator fun invoke(unit: Unit) {
        Timber.d("BLUEBIRD: button-up")
    }
}
