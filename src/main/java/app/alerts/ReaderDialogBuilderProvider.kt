/*
 * Default builder source for ReaderNamePresenter, returning whatever
 * ActivityTracker.getActivityWrapper gives.
 */
package app.alerts

import app.ui.ActivityTracker
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object ReaderDialogBuilderProvider : () -> MaterialAlertDialogBuilder {
    override fun invoke(): MaterialAlertDialogBuilder = ActivityTracker.getActivityWrapper()
}
