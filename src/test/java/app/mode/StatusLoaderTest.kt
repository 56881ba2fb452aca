/*
 * Checks that StatusLoader, given a filter whose state is ErrorState, ends on Error and never
 * publishes Loaded on the way. The stub filter accepts every EPC and does nothing on stop, so only
 * its state can steer the loader.
 */
package app.mode

import app.rfid.filter.ArticleFilter2
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatusLoaderTest {

    private class Filter(override var state: ArticleFilter2.FilterState) : ArticleFilter2 {
        override suspend fun evaluate(epc: String) = true
        override fun stop() {}
    }

    @Test
    fun aFailingFilterEndsInErrorAndNeverInLoaded() {
        // Unconfined runs the loader's coroutines on the calling thread, so start() does its work
        // before the looper is drained.
        val loader = StatusLoader(Filter(ArticleFilter2.FilterState.ErrorState), 1, Dispatchers.Unconfined)
        val seen = mutableListOf<LoadingStatus>()
        // Every emission is kept, not only the last one, so the test can prove that Loaded never
        // appeared in between.
        loader.status.observeForever { seen += it }

        loader.start()
        ShadowLooper.idleMainLooper()

        assertEquals(LoadingStatus.Error, seen.last())
        assertEquals(false, LoadingStatus.Loaded in seen)
    }
}
