/*
 * Returns the configuration's primary locale: the first entry of the locale list on API 24 and
 * later, and the deprecated single locale before that.
 */
package com.galneto.retail.dravavex.util

import android.content.res.Resources
import android.os.Build

import java.util.Locale

fun Resources.getLocale(): Locale =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales.get(0)
    } else {
        @Suppress("DEPRECATION")
        configuration.locale
    }
