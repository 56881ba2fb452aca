package com.galneto.retail.dravavex.shipments.outgoing.scan

import android.app.Application
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.collect.OutgoingShipmentScanViewModel
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider
import com.galneto.retail.dravavex.load.LoadActivity
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import lookup.ViewModelLookup
import app.rfid6.ReaderConnector
import app.lanvaria.SessionInitializer
import app.lanvaria.ShipmentCollectSession
import shipment.ShipmentDatabaseModule

/**
 * Injector creates and wires the components used by [ScanShipmentFragment].
 */
object ScanShipmentInjector {

    /**
     * Passes the events of the view model to the [ScanShipmentFragment.Host] of the fragment.
     */
    fun bindCallbacks(fragment: ScanShipmentFragment) {
        // The same instance the fragment uses, because ViewModelProvider caches it in the
        // fragment's store.
        val model = createViewModel(fragment)
        resolveHost(fragment.requireActivity()).run {
            bindScanList(model.discardEvent)
            bindMessageBar(model.completeEvent)
            bindItemCount(model.doneEvent)
            bindHelper(model.dismissEvent)
        }
    }

    /**
     * Initializes the shipment session. Returns early if [SessionInitializer] already
     * has an instance.
     */
    suspend fun loadShipment(application: Application, payload: Parcelable?) {
        val initializerSource: SessionInitializer = SessionInitializer
        // Makes loading idempotent. A second load, even for another payload, keeps the existing
        // session.
        if(initializerSource.hasInstance()) return

        // The payload must be a ShipmentIdentifier; null or any other Parcelable makes this cast throw.
        val shipmentIdentifier = payload as ShipmentIdentifier
        val readerConnection = ReaderConnector.getInstance(application).connectionStates
        val component = LegacyHalProvider.factory.getInstance(application).component
        val allowed = setOf(
            LoadActivity::class,
            ScanShipmentActivity::class
        )
        val manager = DeviceManagerModule.instance(application)

        initializerSource.initialize(SessionInitializer.Config(
            shipmentIdentifier,
            application,
            allowed,
            manager,
            readerConnection,
            component.devicesFlow,
            component.readersFlow
        ))
    }

    /**
     * @return the model of the ScanShipmentFragment.
     */
    fun createViewModel(fragment: ScanShipmentFragment): OutgoingShipmentScanViewModel {
        // The model is kept in the fragment's ViewModelStore, so the factory runs only on the
        // first call and later calls return that same instance.
        return ViewModelProvider(fragment, ScanShipmentViewModelFactory(fragment))
            .get(OutgoingShipmentScanViewModel::class.java)
    }

    /**
     * This class is used to resolve the view model during the construction of it.
     */
    class ScanShipmentViewModelFactory(private val fragment: ScanShipmentFragment): ViewModelProvider.Factory {
        /**
         * modelClass is ignored and an OutgoingShipmentScanViewModel is always built, so the
         * unchecked cast only holds when that class is requested.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Application context, because the model can outlive the fragment's activity.
            val context = fragment.requireContext().applicationContext
            val host = resolveHost(fragment.requireActivity())
            val identifier = host.shipmentIdentifier
            val shipmentUseCases = ShipmentDatabaseModule.create(context)
            val confirmOnScan = host.isScanMode
            // Expects loadShipment to have initialized the session; the cast throws if the
            // instance is not a ShipmentCollectSession.
            val collectSession = (SessionInitializer.getInstance() as ShipmentCollectSession)
            return OutgoingShipmentScanViewModel(identifier, shipmentUseCases, confirmOnScan, collectSession).apply {
                release()
            } as T
        }
    }

    /**
     * Obtains the parent activity as the Host of the [ScanShipmentFragment].
     * @see ScanShipmentFragment.Host
     */
    private fun resolveHost(activity: FragmentActivity): ScanShipmentFragment.Host {
        return ViewModelLookup.lookup(activity, ScanShipmentFragment.Host::class.java)
    }
}
