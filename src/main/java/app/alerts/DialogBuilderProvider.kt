package app.alerts

import app.ui.ActivityTracker
import r4.b_2

object DialogBuilderProvider : () -> b_2 {
    /**
     * Default factory, called once for each dialog built in stop().
     */
    override fun invoke(): b_2 = ActivityTracker.newDialogBuilder()
}
