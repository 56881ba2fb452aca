/*
 * Looks up stores through StoreDao on an injected dispatcher, IO by default, and maps each found
 * entity to a StoreModel with StoreMapper. getStoreName builds on getStore and falls back to the
 * location string when no store is found.
 */
package app.provider.di

import app.entity.StoreEntity
import app.storage3.StoreDao
import app.store.StoreModel
import com.galneto.retail.domain.store.StoreException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import store.StoreMapper

class StoreRepository(
    private val storeDao: StoreDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getStore(location: String): StoreModel = withContext(dispatcher) {
        val store = storeDao.findByLocation(location)
            ?: throw StoreException.NotFound("Store $location not found!")
        StoreMapper.INSTANCE.toModel(store)
    }

    suspend fun getStoreName(location: String): String = try {
        getStore(location).name
    } catch (ex: StoreException.NotFound) {
        // Only NotFound is caught, so an unknown location "0042" yields "0042", while any other
        // exception still propagates.
        location
    }

    /**
     * If two entities share a locationId, toMap keeps the later name.
     */
    suspend fun getStoresById(locationIds: Set<String>): Map<String, String> = withContext(dispatcher) {
        (storeDao.findByLocations(locationIds) as List<StoreEntity>).map { store -> store.locationId to store.name }.toMap()
    }
}
