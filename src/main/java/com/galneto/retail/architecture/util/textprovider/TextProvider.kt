/*
 * Resolves string, plural and text resources through the wrapped Context, and formats plain
 * strings with a fixed locale.
 */
package com.galneto.retail.architecture.util.textprovider

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.util.Locale

class TextProvider(private val context: Context) {

    fun formatString(format: String, vararg args: Any): String {
        // Locale.US keeps numbers formatted the same on every device, e.g. 1.5 stays 1.5 instead
        // of becoming 1,5 under a German locale.
        return String.format(Locale.US, format, *args)
    }

    fun getString(@StringRes resId: Int, vararg args: Any): String {
        return context.resources.getString(resId, *args)
    }

    fun getQuantityString(@PluralsRes resId: Int, quantity: Int): String {
        // The quantity is passed twice: once to pick the plural form and once as the only format
        // argument.
        return context.resources.getQuantityString(resId, quantity, quantity)
    }

    fun getText(@StringRes resId: Int): CharSequence {
        return context.resources.getText(resId)
    }
}
