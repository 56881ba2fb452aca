/*
 * Logs scanner status changes that DataWedge broadcasts for one profile. onReceive accepts only
 * intents holding a notification bundle whose PROFILE_NAME matches dwProfileName.
 * handleNotification then acts on the SCANNER_STATUS type alone.
 */
package app.datawedge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.Logger

internal class ProfileNotificationReceiver(
    private val dwProfileName: String
) : BroadcastReceiver() {

    private companion object {
        const val INTENT_NOTIFICATION = "com.symbol.datawedge.api.NOTIFICATION"
        const val EXTRA_PROFILE_NAME = "PROFILE_NAME"
        const val NOTIFICATION_TYPE = "NOTIFICATION_TYPE"
        const val EXTRA_STATUS = "STATUS"

        const val STATUS_SCANNER_STATUS = "SCANNER_STATUS"
    }

    private fun handleNotification(extra: Bundle) {
        val notificationStatus = extra[NOTIFICATION_TYPE]
        when (notificationStatus) {
            STATUS_SCANNER_STATUS -> handleScannerStatus(extra)
            else -> {
                // Nothing to do here
            }
        }
    }

    private fun handleScannerStatus(extra: Bundle) {
        // A missing or non-string status is logged as null.
        val status = extra[EXTRA_STATUS] as? String
        Logger.debug("Scanner status changed to: $status")
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.hasExtra(INTENT_NOTIFICATION)) {
            // A present key whose value is null or not a Bundle stops here without logging.
            val extra = intent.getBundleExtra(INTENT_NOTIFICATION) ?: return
            val intentProfileName = extra[EXTRA_PROFILE_NAME]
            // The bundle value is untyped, so a missing or non-string name never matches and is
            // logged as ignored.
            if (intentProfileName == dwProfileName) {
                handleNotification(extra)
            } else {
                Logger.warning("Ignoring NOTIFICATION_ACTION from other profile: $intentProfileName")
            }
        }
    }
}
