/*
 * OverviewActivity and MainMenuActivity are each started under Robolectric against a backend
 * prepared by appAtNamedStore. Each test waits until the TextView with id single_tv reads "Store
 * Leidseplein" and then asserts that text. Teardown first drains the main looper so queued work
 * runs before DataModule and the location provider are reset and the backend stops.
 */
package com.galneto.retail.dravavex.prepare.list.overview

import android.widget.TextView
import app.location2.LocationProviderHolder
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.dravavex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.appAtNamedStore
import androidx.work.Configuration
import androidx.work.WorkManager
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import testsupport.idleUntil

/** The prepare overview and the main menu host the location bar, which shows the selected store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OverviewLocationBarTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        // Draining before the resets lets work still queued on the main looper finish against the
        // current database and provider, not against cleared ones.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    @Test
    fun theLocationBarShowsTheSelectedStore() {
        backend.appAtNamedStore()

        val activity = Robolectric.buildActivity(OverviewActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.single_tv)
        idleUntil { name.text.toString() == "Store Leidseplein" }

        assertEquals("Store Leidseplein", name.text.toString())
    }

    @Test
    fun theMainMenuShowsTheSelectedStore() {
        val app = backend.appAtNamedStore()
        // WorkManager may be initialized only once per process, and a second call throws, so the
        // guard skips initialization when an earlier test already did it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val activity = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.single_tv)
        idleUntil { name.text.toString() == "Store Leidseplein" }

        assertEquals("Store Leidseplein", name.text.toString())
    }
}
