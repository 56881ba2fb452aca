/*
 * Sorts incoming websocket Error messages by their payload text. A message containing "unknown
 * teamcountid" in any letter case posts UNKNOWN_TEAMCOUNT_ID to events and is logged as a warning.
 * Any other message is logged as an error and posts no event.
 */
package com.galneto.retail.domain.count.teamcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.data.count.ws.messages.Error
import com.galneto.retail.dravavex.log.ReportingLogger
import java.util.Locale

class ErrorHandler(private val reportingLogger: ReportingLogger = ReportingLogger.Factory.get()) {

    val events: LiveData<ErrorEvent> = MutableLiveData()

    fun handle(error: Error) {
        when {
            // Lowercasing with Locale.ROOT makes the match independent of the device's locale.
            error.payload.message.lowercase(Locale.ROOT).contains("unknown teamcountid") ->  {
                (events as MutableLiveData<ErrorEvent>).postValue(ErrorEvent.UNKNOWN_TEAMCOUNT_ID)
                reportingLogger.w("TeamCount: $error. Meaning client sent a message for a finished count. " +
                    "Expected behaviour unless this happens a lot.",
                    TeamCountException(error.payload.message))
            }
            else -> reportingLogger.e("TeamCount: $error", TeamCountException(error.payload.message))
        }
    }

    companion object
}
