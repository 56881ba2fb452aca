/*
 * Builds a new VersionInfo on each call from a fixed app version name and code, plus the device's
 * OS release, SDK level, brand and model.
 */
package com.galneto.retail.dravavex.util

import android.os.Build

import app.versioninfo.VersionInfo

import kotlin.jvm.JvmStatic

object VersionInfoModule {

    @JvmStatic
    fun provideVersionInfo(): VersionInfo =
        VersionInfo(
            "2023.3.1",
            1064318,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT,
            Build.BRAND,
            Build.MODEL
        )

}
