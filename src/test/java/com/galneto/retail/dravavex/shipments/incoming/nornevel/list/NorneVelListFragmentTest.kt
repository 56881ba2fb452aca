package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDaoModule
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelListFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import java.util.Date

/**
 * The notice list screen, wired by NorneVelListModule on the registered app's notice repository:
 * the stored notices are listed oldest delivery first, and a tapped checkbox selects that notice for
 * the host's use case.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NorneVelListFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    class Host : FragmentActivity(), NorneVelListFragment.Contract {
        override val useCase = UseCase.INCOMING_SHIPMENTS

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun stop() {
        JalbeVelSelectionDaoModule.provideFor(UseCase.INCOMING_SHIPMENTS, context).clear()
        DataModule.recycle()
        backend.stop()
    }

    private fun register() {
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    private fun notice(id: String, delivery: Long) = JalbeVelEntity(id, null, "REF-$id", null, "st-0101", ShipmentStatusData.INTRANSIT,
        null, Date(1), Date(1), null, null, Date(delivery), 3, null, null, null, true)

    private fun rows(adapter: NorneVelListAdapter): List<NorneVelListAdapter.ListEntry.Row> {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            val rows = adapter.currentList.filterIsInstance<NorneVelListAdapter.ListEntry.Row>()
            if (rows.size == 2) return rows
            Thread.sleep(100)
        }
        return adapter.currentList.filterIsInstance<NorneVelListAdapter.ListEntry.Row>()
    }

    @Test
    fun storedNoticesAreListedByDeliveryAndATappedCheckboxSelectsTheNotice() {
        register()
        val dao = DataModule.getInstance(context).provideShipmentsDatabase().incomingJalbeVelDao()
        runBlocking(Dispatchers.IO) {
            dao.insertNotice(notice("late", 2_000))
            dao.insertNotice(notice("early", 1_000))
        }

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = NorneVelListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = androidx.databinding.DataBindingUtil.getBinding<ShipmentsIncomingNorneVelListFragmentBinding>(fragment.requireView())!!
        val adapter = binding.norneVelRv.adapter as NorneVelListAdapter

        val shown = rows(adapter)
        assertEquals(listOf("early", "late"), shown.map { it.model.shipmentId })

        NorneVelListModule.currentViewModel(fragment).onCheckboxTapped(shown[1].model)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("late"), JalbeVelSelectionDaoModule.provideFor(UseCase.INCOMING_SHIPMENTS, context).getSelectedNoticeIds())
    }
}
