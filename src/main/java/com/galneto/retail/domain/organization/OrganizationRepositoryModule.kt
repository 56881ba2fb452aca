/*
 * Builds the organization data layer from one Context: a DAO from the shared database module, a
 * repository given this module and a new mapper, and an adapter that pairs the DAO with a mapper.
 * Each provide call creates new repository, adapter and mapper objects.
 */
package com.galneto.retail.domain.organization

import android.content.Context
import com.galneto.retail.architecture.util.di.SingletonHolder
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.organization.db.dao.OrganizationDao
import com.galneto.retail.domain.organization.mapper.OrganizationMapper

class OrganizationRepositoryModule private constructor(private val context: Context) {

    /**
     * DataModule receives the application context, so an Activity passed in is not held by the
     * database module.
     */
    internal fun provideDao(): OrganizationDao = DataModule.getInstance(context.applicationContext)
        .provideOrganizationDatabase().organizationDao()

    fun provideOrganizationRepository(): OrganizationRepository = OrganizationRepository(
        this,
        mapper = OrganizationMapper()
    )

    internal fun provideOrganizationRepositoryAdapter(): OrganizationRepositoryAdapter =
        OrganizationRepositoryAdapter(provideDao(), OrganizationMapper())

    companion object : SingletonHolder<OrganizationRepositoryModule, Context>(::OrganizationRepositoryModule) {
        @JvmStatic
        fun instance(context: Context): OrganizationRepositoryModule = getInstance(context.applicationContext)
    }
}
