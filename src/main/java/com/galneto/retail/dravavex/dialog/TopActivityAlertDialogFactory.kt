package com.galneto.retail.dravavex.dialog

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

// Tracks the most recently active Activity so that dialogs are built on top of it instead of the given context.
class TopActivityAlertDialogFactory : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) { currentActivity = activity }
    override fun onActivityStarted(activity: Activity) { currentActivity = activity }
    override fun onActivityDestroyed(activity: Activity) { if (currentActivity === activity) currentActivity = null }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { currentActivity = activity }
    override fun onActivityResumed(activity: Activity) { currentActivity = activity }

    companion object {
        /**
         * This lives in the companion, so all instances share it. The latest callback from any
         * registered instance wins.
         */
        private var currentActivity: Activity? = null

        /**
         * The given context is used only while no live Activity is tracked.
         */
        fun builder(context: Context): AlertDialog.Builder = currentActivity?.let { AlertDialog.Builder(it) } ?: AlertDialog.Builder(context)
    }
}
