/*
 * Builds the search-list repository, synchronizer and uploader, wiring each one to the local
 * search-list database, the shared API client's usersApi and a SearchListMapper. createRepository
 * and createSynchronizer both reach the database through createDatabase. Every factory call builds
 * new objects, including a fresh mapper, so callers that need one shared instance must keep the
 * returned object themselves.
 */
package app.searchlists

import android.content.Context
import android.net.ConnectivityManager
import app.article6.ArticleStore
import app.count.repo.SearchListRemoteSource
import app.database.AppDatabases
import app.searchlist.SearchListMapper
import app.sort.date.ComparatorFactory
import client.ApiClient
import com.galneto.retail.data.searchlists.db.SearchListDatabase

object SearchListProvider
 {
     fun createRepository(context: Context): SearchListRepository {
         // The application context is used for the database lookup, so the repository does not
         // keep a reference to the caller's Activity or other short-lived context.
         val ctx = context.applicationContext
         val database = createDatabase(ctx)
         return SearchListRepository(
             database = database,
             dao = database.searchListsDao,
             mapper = createMapper()
         )
     }

     // Returns an instance that also gets the article store, a comparator and the
     // ConnectivityManager, which createRepository does not pass.
     fun createSynchronizer(context: Context): SearchListRepository2 {
         val ctx = context.applicationContext
         val clientUsers = ApiClient.getInstance().usersApi
         val mapper = createMapper()
         val comparator = ComparatorFactory.INSTANCE.create()
         val articleDatabase = ArticleStore.getDatabase(ctx)
         // This DAO comes from the same createDatabase path as createRepository's DAO, so both
         // read and write the same tables.
         val dao = createDatabase(ctx).searchListsDao
         val connectivityManager =
             ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
         return SearchListRepository2(
             api = clientUsers,
             mapper = mapper,
             searchListComparator = comparator,
             articleRepository = articleDatabase,
             searchListsDao = dao,
             connectivityManager = connectivityManager
         )
     }

     fun createUploader(): SearchListRemoteSource {
         return SearchListRemoteSource(ApiClient.getInstance().usersApi, createMapper())
     }

     private fun createDatabase(context: Context): SearchListDatabase {
        return AppDatabases.appDatabases.getInstance(context).searchListDatabase
     }

     private fun createMapper(): SearchListMapper {
         // Each call returns a new mapper that reads the wall clock through SystemTimeProvider.
         return SearchListMapper(SystemTimeProvider)
     }
 }
