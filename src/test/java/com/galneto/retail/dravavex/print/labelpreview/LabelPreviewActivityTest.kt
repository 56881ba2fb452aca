/*
 * LabelPreviewActivity is opened for a PrintJobModel, with a label template stored in settings and
 * a local LabelPreviewServer as the render URL. The test waits until the profile icon ImageView
 * has a drawable. It then reads the first two TextView children of the icon's parent: the title
 * with its resolution suffix, and the ZPL in which the template's <name> became "Prepared label".
 * Exactly one render request must reach the server. The app registration, store provider, URL
 * property and template are all set before the activity is built.
 */
package com.galneto.retail.dravavex.print.labelpreview

import android.app.Application
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.location2.LocationProviderHolder
import app.resources.ResourceIds
import client.ApiClient
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.settings.model.Settings
import labelpreview.LabelPreviewServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings2.SettingsStoreProvider
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.SelectedStore
import testsupport.idleUntil

/** Tapping a queued label opens its preview: the title, the label's ZPL and the rendered image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelPreviewActivityTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    /**
     * Port 0 lets the server take any free port; its address is read back later through url("/").
     */
    private val renderer = LabelPreviewServer().apply { start(0) }
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // System properties are shared across the whole JVM, so clearing this one keeps later
        // tests from using a stopped server.
        System.clearProperty("dravavex.labelpreview.url")
        LocationProviderHolder.installProvider(null)
        ApiClient.setInstance(null)
        renderer.stop()
        backend.stop()
    }

    @Test
    fun aLabelOfAnUnknownArticleIsPreviewedAsPreparedLabel() {
        backend.registerApp(context)
        LocationProviderHolder.installProvider(SelectedStore())
        // The trailing slash is trimmed, so the stored value is the bare base address.
        System.setProperty("dravavex.labelpreview.url", renderer.url("/").toString().trimEnd('/'))
        // The ".203" key suffix matches the "203DPI" expected in the title.
        SettingsStoreProvider.create(context)
            .putScoped("${Settings.PrinterLabelTemplateZpl.key}.203", Settings.PrinterLabelTemplateZpl, "^XA\n^FD<name>^FS\n^XZ")
        // Nothing about this GTIN is set up in the backend, and the assertions expect the <name>
        // placeholder to read "Prepared label".
        val job = PrintJobModel(gtin = "08712345678999", serial = 7, locationId = "st-0101")

        val activity = Robolectric.buildActivity(
            LabelPreviewActivity::class.java, LabelPreviewActivity.createIntent(context, job)
        ).setup().get()
        val icon = activity.findViewById<ImageView>(ResourceIds.profileIcon)
        // The title and the ZPL are found by position, as children 0 and 1 of the icon's parent,
        // so they depend on the header's child order.
        val header = icon.parent as ViewGroup
        idleUntil { icon.drawable != null }

        assertEquals("Prepared label - 203DPI", (header.getChildAt(0) as TextView).text.toString())
        assertTrue((header.getChildAt(1) as TextView).text.contains("^FDPrepared label^FS"))
        assertNotNull(icon.drawable)
        // Exactly one render request is expected for a single preview.
        assertEquals(1, renderer.rendered.size)
    }
}
