/*
 * Hosts the status screen and acts on the callbacks its fragments send. Most callbacks hand over a
 * LiveData that is observed for the activity's lifetime, and each emission shows a toast or opens
 * another screen. At most one toast stays on screen, because the current one is cancelled before
 * another is shown. Back press finishes the activity with a closing animation.
 */
package com.galneto.retail.dravavex.status

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.lifecycle.LiveData
import app.bindings.list.overrideTransition
import app.permission.PermissionActivity
import app.print4.PrintOption
import app.resources.Anims
import app.resources.Layouts
import com.galneto.retail.dravavex.articlelookup.list.LookupArticleFromListActivity
import com.galneto.retail.dravavex.identify.destination.IdentifyArticleDestination
import com.galneto.retail.dravavex.print.queue.PrintQueueActivity
import com.galneto.retail.dravavex.settings.SettingsActivity
import com.galneto.retail.dravavex.status.articlestatus.ArticleStatusFragment
import com.galneto.retail.dravavex.status.debug.AppDiagnosticsActivity
import com.galneto.retail.dravavex.status.printer.select.RfidPrinterSelectionActivity

class StatusActivity : PermissionActivity(),
    StatusFragment.StatusHost,
    RfidPrinterStatusFragment.ActivityCallbacks,
    ArticleStatusFragment.ArticleStatusHost {

    /**
     * Holds the last toast so that a new status, or a move to diagnostics, can cancel it first.
     */
    private var currentToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(Layouts.activity_status)

        // Replaces the default back handling, so the close animation always runs with finish.
        onBackPressedDispatcher.addCallback(this) {
            finish()
            this@StatusActivity.overrideTransition(
                enterAnim = Anims.close_enter,
                exitAnim = Anims.close_exit
            )
        }
    }

    override fun onStatusChanged(event: LiveData<Int>) {
        // The current toast is cancelled before the value is checked, so the no-message value
        // still dismisses a visible toast.
        event.observe(this) { textId ->
            currentToast?.cancel()
            // Int.MIN_VALUE means no message to show
            if (textId != Int.MIN_VALUE) {
                // textId is used as a string resource id.
                currentToast =
                    Toast.makeText(
                        this,
                        getString(textId),
                        Toast.LENGTH_SHORT
                    )
                        .also(Toast::show)
            }
        }
    }

    override fun onStatusRefresh(event: LiveData<Unit?>) {
        event.observe(this) {
            // Cancels any visible toast so it does not stay over the diagnostics screen.
            currentToast?.cancel()
            startActivity(Intent(this, AppDiagnosticsActivity::class.java))
        }
    }

    /**
     * This opens SettingsActivity with the open animation.
     */
    override fun onArticleSelected(event: LiveData<Unit?>) {
        event.observe(this) {
            startActivity(Intent(this, SettingsActivity::class.java))
            overrideTransition(
                enterAnim = Anims.open_enter,
                exitAnim = Anims.open_exit
            )
        }
    }

    override fun onArticleStatusLoaded(event: LiveData<Unit>) {
        event.observe(this) {
            // Opens the article lookup list, which continues to IdentifyArticleDestination.
            LookupArticleFromListActivity.start(this, IdentifyArticleDestination::class)
        }
    }

    override fun onWriteRequested() {
        // Opens the print queue without a bottom action button.
        startActivity(
            PrintQueueActivity.createIntent(
                context = this,
                bottomButton = PrintOption.NONE
            )
        )
    }

    override fun onReadRequested() {
        RfidPrinterSelectionActivity.start(this)
    }

    /**
     * Disconnect opens the same print queue screen as a write request.
     */
    override fun onDisconnectRequested() {
        onWriteRequested()
    }

}
