package com.galneto.retail.architecture.util.textprovider

import android.content.Context

object TextProviderModule {

    /**
     * Each call returns a new TextProvider on the application context, so no activity is kept.
     */
    @JvmStatic
    fun provideTextProvider(context: Context): TextProvider = TextProvider(context.applicationContext)
}
