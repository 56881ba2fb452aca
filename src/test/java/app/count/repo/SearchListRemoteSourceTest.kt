/*
 * Builds a SearchListRemoteSource over an anonymous SearchListApi. Only getListHashesByStore
 * answers, with a canned Response, and the other two methods throw, so fetchHashList must use only
 * the hash endpoint. Each case gets a fresh source with its own response and the same store id. A
 * failing case is detected by placing fail() right after the call.
 */
package app.count.repo

import app.searchlist.SearchListMapper
import com.galneto.retail.data.searchlists.api.model.SearchListHashesResponse
import com.galneto.retail.data.searchlists.api.model.SearchListItemsResponse
import com.galneto.retail.data.searchlists.api.model.SearchListsResponse
import com.galneto.retail.domain.exception.UnauthorizedException
import com.galneto.retail.domain.searchlists.SearchListException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import searchlist.api.SearchListApi

/** Hash list fetch: entries map to id/hash models; a 401 is a rejected login; an entry without id is a deserialize failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchListRemoteSourceTest {

    private fun sourceAnswering(answer: Response<List<SearchListHashesResponse>>) = SearchListRemoteSource(
        object : SearchListApi {
            // Not used by fetchHashList; throws if reached.
            override suspend fun findByGtin(gtin: String, locationId: String, skip: Int?, count: Int?, orderBy: String, orderDirection: String): Response<SearchListsResponse> = throw UnsupportedOperationException()
            override suspend fun retrieveMultiple(idList: List<String>): Response<List<SearchListItemsResponse>> = throw UnsupportedOperationException()
            override suspend fun getListHashesByStore(locationId: String) = answer
        },
        SearchListMapper { 0L },
    )

    @Test
    fun hashListMappingAndErrors() = runBlocking {
        val hashes = sourceAnswering(Response.success(listOf(SearchListHashesResponse("a", "h1")))).fetchHashList("S1")
        assertEquals("a", hashes.single().id)
        assertEquals("h1", hashes.single().hash)

        // fail() runs only if no exception is thrown. An exception of another type escapes the
        // catch and also fails the test.
        try {
            sourceAnswering(Response.error(401, "".toResponseBody())).fetchHashList("S1")
            fail()
        } catch (expected: UnauthorizedException) {
        }
        try {
            // A null id fails the whole fetch, even though the response itself is successful.
            sourceAnswering(Response.success(listOf(SearchListHashesResponse(null, "h1")))).fetchHashList("S1")
            fail()
        } catch (expected: SearchListException.SyncFailedDeserializeException) {
        }
    }
}
