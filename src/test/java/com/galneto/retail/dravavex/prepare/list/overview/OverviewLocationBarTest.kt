package com.galneto.retail.dravavex.prepare.list.overview

import android.widget.TextView
import app.location2.LocationProviderHolder
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.Site
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.SelectedStore
import testsupport.idleUntil

/** The prepare overview hosts the location bar, which shows the selected store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OverviewLocationBarTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    @Test
    fun theLocationBarShowsTheSelectedStore() {
        backend.registerApp(RuntimeEnvironment.getApplication())
        LocationProviderHolder.installProvider(SelectedStore(Site().apply { id = "st-0101"; name = "Store Leidseplein" }))

        val activity = Robolectric.buildActivity(OverviewActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.single_tv)
        idleUntil { name.text.toString() == "Store Leidseplein" }

        assertEquals("Store Leidseplein", name.text.toString())
    }
}
