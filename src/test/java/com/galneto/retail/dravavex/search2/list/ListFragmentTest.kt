/*
 * Hosts ListFragment in a minimal activity that implements its Contract, and checks that the
 * fragment's info bar shows the string of ListType.Empty's title. A SearchSession is built from a
 * proxy reader whose button and search flows are empty, a repository proxy that returns null for
 * every call, and empty filters. The session is registered with SearchSessionModule for the host
 * class before the activity is built. After the assertion the activity is destroyed, the module
 * recycled and the local backend stopped, in that order.
 */
package com.galneto.retail.dravavex.search2.list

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
import com.galneto.retail.dravavex.databinding.Search2ListWrapperFragmentBinding
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import storebackend.StoreBackend
import storebackend.registerApp

/** The search list shows its list type as its title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListFragmentTest {

    class HostActivity : FragmentActivity(), ListFragment.Contract {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so views that need an AppCompat theme can
            // inflate.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
            // The container gets the id that the fragment transaction adds into.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        /**
         * Each call returns a new Empty. The assertion compares its title resource, not the
         * instance.
         */
        override fun provideInput(): ListType = ListType.Empty()
    }

    @Test
    fun theListShowsItsListTypeAsTitle() = runBlocking {
        // The local backend is started and the application registered with it before any app code
        // runs, and it is stopped at the end of the test.
        val backend = StoreBackend.start(arrayOf("0"))
        backend.registerApp(RuntimeEnvironment.getApplication())
        // buttonUp and search return empty flows, so no press or read ever arrives. The reader
        // reports itself connected, configureForInventory returns Unit, and every other method
        // returns null.
        val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { _, method, _ ->
            when (method.name) {
                "buttonUp", "search" -> emptyFlow<Any>()
                "isConnected" -> true
                "configureForInventory" -> Unit
                else -> null
            }
        } as RfidReaderV2
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ArticleRepository::class.java)) { _, _, _ -> null } as ArticleRepository
        val session = SearchSession(
            MutableLiveData<RfidReaderV2?>(reader),
            LoadingCoordinator(ListType.Empty(), repository, { CompositeFilter(emptyList()) }),
            ObservationProcessor(),
            { CompositeFilter(emptyList()) },
            { emptySet() },
            RfidReaderCommon.SearchFilter.EmptyLabels,
            Dispatchers.Unconfined
        )
        // Registered before the activity exists, so the session is in place when the fragment
        // hosted by HostActivity starts.
        SearchSessionModule.register(RuntimeEnvironment.getApplication(), session, setOf(HostActivity::class))

        // setup() drives the activity through create, start and resume.
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val fragment = ListFragment()
        // commitNow adds the fragment synchronously. The looper idle then runs anything the
        // fragment posted while starting.
        controller.get().supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        // The !! fails the test if the fragment's root view carries no data binding.
        val binding = androidx.databinding.DataBindingUtil.getBinding<Search2ListWrapperFragmentBinding>(fragment.requireView())!!
        assertEquals(RuntimeEnvironment.getApplication().getString(ListType.Empty().title), binding.searchResultInfobar.text.toString())
        controller.pause().stop().destroy()
        SearchSessionModule.recycle()
        backend.stop()
    }

    private companion object {
        /**
         * Shared by the container view's id and the fragment transaction.
         */
        const val CONTAINER = 0x7f0a7778
    }
}
