/*
 * Wires the shipments menu layout to a real IncomingShipmentsViewModel backed by a settings
 * repository, then checks visibility and a click. The settings are written before the view model
 * is built and the binding executed, so the first binding pass already sees incoming on and
 * outgoing off. The click goes through the debounced listener, and the main looper has to be
 * drained before the event counters are read.
 */
package com.galneto.retail.dravavex.shipments.menu

import app.bindingadapters.DebouncedClickListener
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.R as AppCompatR
import app.settings2.SettingsRepository
import app.shipments.incoming.IncomingShipmentsViewModel
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsMenuFragmentBindingImpl
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences

/** Shipments menu: the entries follow the incoming/outgoing settings, a tap on "receive" reaches the view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShipmentsMenuBindingTest {

    @Test
    fun showsOnlyEnabledEntriesAndRoutesReceiveTap() {
        // The layout's AppCompat widgets need an AppCompat theme on the context before inflation.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(SettingsApi::class.java)
        // Dispatchers.Unconfined starts the repository's coroutine work on the calling thread
        // instead of a background pool.
        val repository = SettingsRepository(SiteSelectionPreferences(context), api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        repository.setSettingValue(Settings.IsIncomingShipmentsEnabled, true)
        repository.setSettingValue(Settings.IsOutgoingShipmentsEnabled, false)
        val viewModel = IncomingShipmentsViewModel(repository)

        val root = LayoutInflater.from(context).inflate(R.layout.shipments_menu_fragment, null, false)
        val binding = ShipmentsMenuFragmentBindingImpl(null, root)
        binding.viewModel = viewModel
        // Forces the pending bindings to run now rather than on the next frame, so the visibility
        // checks read bound values.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.shipmentReceive.visibility)
        assertEquals(View.GONE, binding.shipmentSend.visibility)

        var refreshes = 0
        var dismisses = 0
        // observeForever needs no lifecycle owner. Each emission bumps a counter, so the test
        // checks how many events fired, not just whether one did.
        viewModel.refreshEvent.observeForever { refreshes++ }
        viewModel.dismissEvent.observeForever { dismisses++ }
        // Debounced clicks share one 300 ms window across views: another test's click must not swallow this one.
        DebouncedClickListener.setLastClickTime(0L)
        binding.shipmentReceive.performClick()
        // Runs whatever the click posted to the main looper, such as a LiveData post, before the
        // counters are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, refreshes)
        assertEquals(0, dismisses)
    }
}
