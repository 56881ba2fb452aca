/*
 * Builds the search-list repositories by hand from the database, the remote API, a comparator and
 * article data. Each factory gets its own new mapper that reads time from the system-clock
 * supplier.
 */
package com.galneto.retail.domain.searchlists.repository

import android.content.Context
import android.net.ConnectivityManager

import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.searchlists.comparator.SearchListComparatorModule
import com.galneto.retail.domain.searchlists.mapper.SearchListMapper
import com.galneto.retail.domain.searchlists.sync.SearchListSyncRepository

object SearchListRepositoryModule {

    internal fun createSearchListRepository(context: Context): SearchListRepository {
        // The application context is used in place of the caller's context, so a short-lived
        // context such as an Activity is not passed to the database module.
        val appContext = context.applicationContext
        val db = obtainDatabase(appContext)
        // The repository receives both the database and that same database's search-list DAO.
        return SearchListRepository(db, db.searchListsDao, createMapper())
    }

    fun createSearchListsForGtinRepository(context: Context): SearchListsForGtinRepository {
        val appContext = context.applicationContext
        val searchListsApi = DravaVexApi.instance.searchListsApi
        val searchListComparator = SearchListComparatorModule.provideComparator()
        val articleRepository = ArticleRepositoryModule.getArticleRepository(appContext)
        val searchListsDao = obtainDatabase(appContext).searchListsDao
        val connectionManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return SearchListsForGtinRepository(
            searchListsApi,
            createMapper(),
            searchListComparator,
            articleRepository,
            searchListsDao,
            connectionManager,
        )
    }

    /**
     * Unlike the other factories, this one needs no context because it uses only the API singleton
     * and a mapper.
     */
    internal fun provideSyncRepository() = SearchListSyncRepository(
        DravaVexApi.instance.searchListsApi,
        createMapper(),
    )

    private fun obtainDatabase(appContext: Context) = DataModule.getInstance(appContext).provideSearchListDatabase()

    private fun createMapper() = SearchListMapper(CurrentTimeSupplier)
}
