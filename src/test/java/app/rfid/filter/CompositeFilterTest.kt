/*
 * Wraps counting prefix filters in a composite filter. It checks that evaluate is a
 * short-circuiting AND over the parts and that stop reaches every part. It also checks that the
 * composite state lets an error in any part win over loading, and loading win over loaded.
 */
package app.rfid.filter

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompositeFilterTest {

    private class PrefixFilter(private val prefix: String, override val state: ArticleFilter2.FilterState) : ArticleFilter2 {
        /**
         * Counts calls so the test can see which tags actually reached each filter.
         */
        var evaluated = 0
        var stopped = false
        override suspend fun evaluate(epc: String): Boolean { evaluated++; return epc.startsWith(prefix) }
        override fun stop() { stopped = true }
    }

    @Test
    fun tagPassesOnlyWhenEveryFilterAcceptsAndStopsAtTheFirstReject() = runBlocking {
        val first = PrefixFilter("30", ArticleFilter2.FilterState.LoadedState)
        val second = PrefixFilter("3034", ArticleFilter2.FilterState.LoadedState)
        val filter = CompositeFilter(listOf(first, second))
        assertTrue(filter.evaluate("3034AB"))
        // 3035AB passes the "30" filter but not the "3034" one, so it fails at the second.
        assertFalse(filter.evaluate("3035AB"))
        assertFalse(filter.evaluate("E200"))
        // "E200" is rejected by the first filter, so the second never sees it
        assertEquals(3, first.evaluated)
        // second sees only 3034AB and 3035AB, the two tags that start with 30.
        assertEquals(2, second.evaluated)
        // An empty composite accepts any tag.
        assertTrue(CompositeFilter(emptyList()).evaluate("anything"))
        filter.stop()
        assertTrue(first.stopped && second.stopped)
    }

    @Test
    fun oneFailedFilterMakesTheWholeFilterFailedEvenWhileOthersLoad() {
        // Empty prefixes leave evaluate out of play; only the fixed states matter here.
        val loaded = PrefixFilter("", ArticleFilter2.FilterState.LoadedState)
        val loading = PrefixFilter("", ArticleFilter2.FilterState.LoadingState)
        val failed = PrefixFilter("", ArticleFilter2.FilterState.ErrorState)
        assertEquals(ArticleFilter2.FilterState.LoadedState, CompositeFilter(listOf(loaded, loaded)).state)
        assertEquals(ArticleFilter2.FilterState.LoadingState, CompositeFilter(listOf(loaded, loading)).state)
        // A loading part does not mask the failed one.
        assertEquals(ArticleFilter2.FilterState.ErrorState, CompositeFilter(listOf(loading, failed)).state)
    }
}
