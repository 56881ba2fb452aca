package com.galneto.retail.domain.store.repository

import android.content.Context
import app.provider.di.StoreRepository
import com.galneto.retail.data.db.DataModule

/**
 * Store repository over the store table of the shared store database.
 */
object StoreRepositoryModule {

    @JvmStatic
    fun provideStoreRepository(context: Context): StoreRepository =
        StoreRepository(DataModule.getInstance(context.applicationContext).provideStoreDatabase().storeDao())
}
