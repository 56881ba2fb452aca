/*
 * Checks how AvailabilityRepository turns a per-location stock response into per-GTIN totals, and
 * how it reports a failed call. The API object returns one prepared Retrofit response whatever it
 * is asked. Site lookup goes through a dynamic proxy whose only working method returns store S1
 * with its one child S1-floor.
 */
package com.galneto.retail.domain.availability

import app.availability.AvailabilityMapper
import app.location.LocationRepository
import availability2.AvailabilityApi2
import com.galneto.retail.data.availability.api.model.AvailableGtinResponse
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Response

/** Stock per GTIN: the selected site and its sub-locations count as local, other stores as remote. */
class AvailabilityRepositoryTest {

    private val store = Site().apply { id = "S1"; children = listOf(Site().apply { id = "S1-floor" }) }
    /**
     * Any call other than getSelectedSite throws, so these tests pass only if the repository needs
     * nothing else from the location source.
     */
    private val sites = SiteRepository(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationRepository::class.java)) { _, m, _ ->
            if (m.name == "getSelectedSite") store else error("unexpected ${m.name}")
        } as LocationRepository,
        Dispatchers.Unconfined
    )

    private fun repository(response: Response<List<AvailableGtinResponse>>) = AvailabilityRepository(
        object : AvailabilityApi2 {
            // The arguments are ignored, so the article id and the distance passed below do not
            // affect the result.
            override suspend fun retrieveOptions(gtin: String, locationId: String, maxDistance: Int) = response
        },
        AvailabilityMapper.INSTANCE, sites, Dispatchers.Unconfined
    )

    @Test
    fun quantitiesAreSummedPerGtinAsLocalOrRemote() = runBlocking {
        val stock = listOf(
            AvailableGtinResponse("A", 3, "S1", null),
            AvailableGtinResponse("A", 2, "S1-floor", null),
            AvailableGtinResponse("A", 4, "S9", null),
            AvailableGtinResponse("B", 1, "S9", null)
        )
        val result = repository(Response.success(stock)).loadGroupedAvailability("ART-1", 10)

        // For GTIN A, 3 at S1 plus 2 at its child S1-floor gives local 5, and 4 at S9 gives remote
        // 4. GTIN B has only remote stock, 1 at S9.
        assertEquals(listOf("A" to (5 to 4), "B" to (0 to 1)), result.map { it.gtin to (it.localQuantity to it.remoteQuantity) })
    }

    @Test
    fun aFailedCallIsARemoteLoadingFailure() {
        // A 500 response with body "{}", which the repository is expected to turn into
        // RemoteLoadingFailedException.
        val failed = Response.error<List<AvailableGtinResponse>>(500, "{}".toResponseBody())
        assertThrows(AvailabilityException.RemoteLoadingFailedException::class.java) {
            runBlocking { repository(failed).loadGroupedAvailability("ART-1", 10) }
        }
    }
}
