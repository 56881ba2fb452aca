package com.galneto.retail.domain.assignstatus

import android.content.Context
import com.galneto.retail.architecture.util.di.SingletonHolder
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.synetor.SyneTorRepositoryModule

/**
 * Holds the one assign-status repository of the process, so every status widget sees the same
 * refreshes. clear() drops it; the next instance() builds a new one.
 */
class AssignStatusRepositoryModule private constructor(context: Context) {

    val repository: AssignStatusRepository = AssignStatusRepositoryImpl(
        SyneTorRepositoryModule.createSyneTorRepository(),
        DravaVexApi.instance.transactionApi,
        SettingsRepositoryModule.provideRepository(context),
    )

    companion object : SingletonHolder<AssignStatusRepositoryModule, Context>(::AssignStatusRepositoryModule) {
        @JvmStatic
        fun instance(context: Context): AssignStatusRepositoryModule = getInstance(context.applicationContext)

        @JvmStatic
        fun clear() = recycle()
    }
}
