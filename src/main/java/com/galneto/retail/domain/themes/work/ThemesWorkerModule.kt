/*
 * Creates a ThemesWorkerImpl whose repository is the storage StorageHolder returns for the
 * application context.
 */
package com.galneto.retail.domain.themes.work

import android.content.Context
import app.storage.StorageHolder

internal object ThemesWorkerModule {

    fun provideThemesWorkerImpl(context: Context) =
        ThemesWorkerImpl(StorageHolder.get(context.applicationContext).storage)
}
