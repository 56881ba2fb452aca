/*
 * Refreshes the locally stored stores for the organization from the remote API. syncAll() asks the
 * repository for the organization id, then loadStores fetches, validates and writes the stores.
 * Any failure is logged as a warning and rethrown to the caller.
 */
package app.session

import app.crashreporting.Logger
import com.galneto.retail.data.organization.api.OrganizationApiV3 as OrganizationApi
import app.storage3.StoreDao
import com.galneto.retail.data.organization.api.model.StoreResponse
import com.galneto.retail.domain.organization.OrganizationRepository
import retrofit2.HttpException
import store.StoreMapper.INSTANCE as StoreMapper

class StoreSyncer(
    private val organizationRepository: OrganizationRepository,
    private val organizationApi: OrganizationApi,
    private val storeDao: StoreDao,
    private val reportingLogger: Logger = Logger.LoggerHolder.getInstance()
) {
    /**
     * A non-successful response throws HttpException and a null body throws via !!; every store is
     * validated before replaceAll, so a failing validate stops the write.
     */
    private suspend fun loadStores(organizationId: Int) {
        val response = organizationApi.getStores(organizationId)
        if (!response.isSuccessful) throw HttpException(response)
        val stores = response.body()!!
        stores.forEach(StoreResponse::validate)
        storeDao.replaceAll(StoreMapper.toEntities(stores))
    }

    /**
     * Rethrows after logging, so callers still see the original exception.
     */
    suspend fun syncAll() {
        try {
            loadStores(organizationRepository.getOrganizations().organizationId)
        } catch (e: Exception) {
            reportingLogger.warning("Sync stores failed", e)
            throw e
        }
    }
}
