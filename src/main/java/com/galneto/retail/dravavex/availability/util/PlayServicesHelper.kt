/*
 * Decides whether the interactive map can be shown by reading the long version code of the
 * installed com.google.android.gms package and requiring at least 14366000. If the package is
 * missing, the result is false.
 */
package com.galneto.retail.dravavex.availability.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

class PlayServicesHelper(val activity: Activity) {

    fun isAbleToShowInteractiveMap(): Boolean {
        return try {
            PackageInfoCompat.getLongVersionCode(
                activity.packageManager.getPackageInfo(
                    "com.google.android.gms",
                    0
                )
            ) >= 14366000L
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object
}
