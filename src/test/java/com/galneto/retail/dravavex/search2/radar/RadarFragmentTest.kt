/*
 * Checks that the radar fragment makes the reader search on a button press only while it is
 * resumed. The reader is a proxy whose buttonUp returns a shared flow held by the test and whose
 * search counts its calls. With the fragment shown, one press makes one search and the session
 * reports the reader active. After the activity pauses, the session reports it inactive and a
 * second press leaves the count at one. The session is registered with SearchSessionModule for the
 * host class before the activity starts, and recycled at the end.
 */
package com.galneto.retail.dravavex.search2.radar

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.domain.search.ObservationProcessor
import com.galneto.retail.domain.search.load.LoadingCoordinator
import com.galneto.retail.domain.search.session.SearchSession
import com.galneto.retail.domain.search.session.SearchSessionModule
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.search2.SearchResultInput
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The radar lets the reader search only while it is on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RadarFragmentTest {

    class HostActivity : FragmentActivity(), RadarFragment.Contract {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        /**
         * The one GTIN here is the same one the session's GTIN supplier returns.
         */
        override fun provideInput() = SearchResultInput(null, setOf("00000000000017"))
    }

    /**
     * With no replay, an emit while nothing collects is dropped, so a press after collection stops
     * leaves no trace.
     */
    private val buttons = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Kept on the test instance so the proxy's handler can increment it.
     */
    private var searches = 0

    /**
     * Every other method returns null.
     */
    private val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { _, method, _ ->
        when (method.name) {
            "buttonUp" -> buttons
            "isConnected" -> true
            "configureForInventory" -> Unit
            "search" -> { searches++; emptyFlow<Any>() }
            else -> null
        }
    } as RfidReaderV2

    @Test
    fun aButtonPressSearchesWhileTheRadarIsShownAndNotOnceItIsPaused() = runBlocking {
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ArticleRepository::class.java)) { _, _, _ -> null } as ArticleRepository
        // The GtinLabels filter and the GTIN supplier give the search something to look for. The
        // repository proxy returns null for every call.
        val session = SearchSession(
            MutableLiveData<RfidReaderV2?>(reader),
            LoadingCoordinator(ListType.All(), repository, { CompositeFilter(emptyList()) }),
            ObservationProcessor(),
            { CompositeFilter(emptyList()) },
            { setOf("00000000000017") },
            RfidReaderCommon.SearchFilter.GtinLabels,
            Dispatchers.Unconfined
        )
        SearchSessionModule.register(RuntimeEnvironment.getApplication(), session, setOf(HostActivity::class))

        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        // commitNow attaches the radar synchronously. The looper idle lets it start collecting the
        // button before the first press.
        controller.get().supportFragmentManager.beginTransaction().add(CONTAINER, RadarFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        buttons.emit(Unit)
        // Read straight after emit, so the press must already be handled by the time emit returns.
        assertEquals(1, searches)
        // first() takes the flow's current value.
        assertTrue(session.isReaderActive().first())

        // Pausing the activity pauses the radar with it. From here the reader must be inactive and
        // presses ignored.
        controller.pause()
        assertFalse(session.isReaderActive().first())
        buttons.emit(Unit)
        assertEquals(1, searches)
        SearchSessionModule.recycle()
    }

    private companion object {
        const val CONTAINER = 0x7f0a7777
    }
}
