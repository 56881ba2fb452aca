/*
 * Inflates the sub-location list item, binds it to a real view model and a location, and checks
 * the shown name. It then clicks the row twice and expects a single tapped event. The site
 * repository sits on a proxy that throws for any method, so the test fails if the tap path touches
 * it.
 */
package com.galneto.retail.dravavex.widget.selectsublocation

import app.bindingadapters.DebouncedClickListener
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.R as AppCompatR
import app.location.LocationRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetSelectSubLocationListItemBindingImpl
import com.galneto.retail.dravavex.domain.model.Site
import location.ListItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sub-location picker row: shows the location's name; a tap hands its id on once until the screen resumes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectSubLocationBindingTest {

    /** The tap path never reads the site tree. */
    private fun unusedLocations() = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationRepository::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as LocationRepository

    @Test
    fun rowTapReportsLocationOnceUntilResume() {
        // The AppCompat theme is set on the application context before the layout is inflated from
        // it.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }
        // The view model gets just the first subtype; this test does not depend on which one that
        // is.
        val viewModel = SelectSubLocationWidgetViewModel(SiteRepository(unusedLocations()), listOf(Site.SubType.values().first()))
        val tapped = mutableListOf<String>()
        viewModel.onLocationTappedEvent.observeForever { tapped.add(it) }

        val root = LayoutInflater.from(context).inflate(R.layout.widget_select_sub_location_list_item, null, false)
        // The binding is built directly on the inflated root with no binding component.
        val binding = WidgetSelectSubLocationListItemBindingImpl(null, root)
        binding.viewModel = viewModel
        binding.location = ListItemModel("loc-7", "Stock room", Site.SubType.values().first())
        // Applies the bound values at once so the name text can be read on the next line.
        binding.executePendingBindings()
        assertEquals("Stock room", binding.selectSubLocationName.text.toString())

        // Debounced clicks share one 300 ms window across views: another test's click must not swallow this one.
        DebouncedClickListener.setLastClickTime(0L)
        root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The second click falls inside the debounce window or before any resume, so exactly one
        // id is expected.
        root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loc-7"), tapped)
    }
}
