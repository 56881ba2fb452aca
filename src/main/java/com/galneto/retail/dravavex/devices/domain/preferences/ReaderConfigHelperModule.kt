/*
 * Builds a preferences store from the application context, and wraps a fresh store with the given
 * default into a form factor helper; every call creates new instances.
 */
package com.galneto.retail.dravavex.devices.domain.preferences

import android.content.Context
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.FormFactor
import kotlin.jvm.JvmStatic

object ReaderConfigHelperModule {
    @JvmStatic
    fun provideReaderPreferences(context: Context): ReaderPreferences =
        ReaderPreferences(context.applicationContext)

    @JvmStatic
    fun provideReaderFormFactorHelper(
        context: Context,
        defaultFormFactor: FormFactor
    ): ReaderFormFactorHelper = ReaderFormFactorHelper(
        provideReaderPreferences(context),
        defaultFormFactor
    )
}
