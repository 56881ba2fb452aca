/*
 * Turns count server Error messages into a LiveData event and a crash report. Unknown-count errors
 * are treated as expected warnings, and everything else is reported as an error.
 */
package app.teamcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.crashreporting.Logger
import com.galneto.retail.data.count.ws.messages.Error
import com.galneto.retail.domain.count.teamcount.TeamCountException

class TeamCountErrorHandler(private val reportingLogger: Logger = Logger.LoggerHolder.getInstance()) {
    private val errorEvents: LiveData<TeamCountId> = MutableLiveData<TeamCountId>()
    fun getErrorEvents(): LiveData<TeamCountId> = errorEvents

    fun handleError(error: Error) {
        val message = error.payload.message
        // Case-insensitive substring match, so a message containing "Unknown TeamCountId" also
        // emits UNKNOWN_TEAMCOUNT_ID to observers.
        if (message.lowercase().contains("unknown teamcountid")) {
            (errorEvents as MutableLiveData<TeamCountId>).value = TeamCountId.UNKNOWN_TEAMCOUNT_ID
            reportingLogger.warning(
                "TeamCount: $error. Meaning client sent a message for a finished count. Expected behaviour unless this happens a lot.",
                TeamCountException(error.payload.message)
            )
        } else {
            // Any other message is only logged as an error; observers get no event.
            reportingLogger.error(
                "TeamCount: $error",
                TeamCountException(error.payload.message)
            )
        }
    }

    companion object
}
