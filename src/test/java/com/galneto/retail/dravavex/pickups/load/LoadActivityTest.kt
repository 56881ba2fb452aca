/*
 * Builds LoadActivity for the stock room st-0101-sr, with the backend's articles synced and a
 * selected store installed. It then polls until the activity starts another screen and checks that
 * this is the pickups ScanActivity. Robolectric records started intents without launching them, so
 * peekNextStartedActivity is where the hand-off shows. Teardown first drains the main looper so
 * pending work ends before anything is released. It then releases the pickups session, the data
 * module, the synced articles, the location provider and the backend.
 */
package com.galneto.retail.dravavex.pickups.load

import app.location2.LocationProviderHolder
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.pickups.session.PickupsSessionModule
import com.galneto.retail.dravavex.pickups.scan.ScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.SelectedStore
import testsupport.appWithArticles
import testsupport.forgetArticles
import testsupport.idleUntil

/**
 * The pickups load screen, with the store's articles synced, runs its loading widget's blocks and
 * then opens the pickups scan screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadActivityTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The guard lets teardown run whether or not loading got as far as creating a pickups
        // session.
        if (PickupsSessionModule.hasInstance()) PickupsSessionModule.recycle()
        DataModule.recycle()
        forgetArticles()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    @Test
    fun loadingOpensTheScanScreen() {
        val app = backend.appWithArticles()
        // The store provider is installed before the activity is built, so the loading blocks find
        // a selected store.
        LocationProviderHolder.installProvider(SelectedStore())

        val activity = Robolectric.buildActivity(LoadActivity::class.java, LoadActivity.createIntent("st-0101-sr", app)).setup().get()
        // The loading blocks finish asynchronously; the poll ends as soon as any intent has been
        // recorded.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(ScanActivity::class.java.name, shadowOf(activity).peekNextStartedActivity()?.component?.className)
    }
}
