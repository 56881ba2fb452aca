/*
 * Formats an installed package's version as "name (code)", for example "1.2 (34)". It returns "Not
 * installed" when the lookup throws NameNotFoundException.
 */
package com.galneto.retail.dravavex.util

import android.content.pm.PackageManager

import androidx.core.content.pm.PackageInfoCompat

fun PackageManager.versionOf(name: String): String {
    return try {
        getPackageInfo(name, 0)
            .let { info ->
                "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
            }
    } catch (e: PackageManager.NameNotFoundException) {
        "Not installed"
    }
}
