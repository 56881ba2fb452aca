package app.reader

import androidx.lifecycle.LiveData
import reader2.BatteryStatus

/**
 * The connected reader as the reader dialogs (name, battery and volume warnings) see it.
 */
interface IAccessResponse {
    val name: String?
    val batteryStatus: LiveData<BatteryStatus>

    /** False for a reader the user has not named yet. */
    fun isKnown(): Boolean

    fun isConnected(): Boolean

    fun isBusy(): Boolean
}
