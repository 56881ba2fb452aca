package com.galneto.retail.datawedge

import android.content.Intent

/**
 * The action and every extra of the Intent, for the log.
 */
internal fun Intent.describe(): String {
    val extras = extras?.keySet()?.joinToString { "$it=${extras?.get(it)}" } ?: ""
    return "action=$action, extras=[$extras]"
}
