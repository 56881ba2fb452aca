/*
 * Creates the screen's NorneVelViewModel and connects it to the hosting activity's contract.
 * currentViewModel asks a ViewModelProvider scoped to the fragment for the model. Its anonymous
 * factory runs only when no instance is stored yet. The factory gathers scanner and RFID device
 * flows, repositories picked by the contract's use case, the sub-location id and the current RFID
 * reader. Every entry point calls requireContext or requireActivity, so the fragment must be
 * attached first.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.shipments.incoming.repository.NoticeRepository
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepository
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.scan.barcode.scanner.BarcodeScannerSession

/**
 * Dependency container of the [NorneVelFragment] and its dependencies.
 */
object NorneVelModule {

    /**
     * Connects the contract.
     */
    fun connectToContract(fragment: NorneVelFragment) {
        val contract = getContract(fragment)
        // Both calls to currentViewModel return the stored instance, so the contract receives the
        // events of one model.
        contract.connectStartReceivingEvent(currentViewModel(fragment).onStartReceivingEvent)
        contract.connectStartQuadaTiaEvent(currentViewModel(fragment).onStartQuadaTiaEvent)
    }

    /**
     * Returns the [ViewModel] for the fragment.
     */
    fun currentViewModel(fragment: NorneVelFragment): NorneVelViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val appContext = fragment.requireContext().applicationContext
                val appContext1 = fragment.requireContext().applicationContext
                // The device manager comes from the legacy HAL component built on the application
                // context, not the fragment's context.
                val deviceManager = LegacyHalProvider.factory.getInstance(appContext1).component
                val activeRetailScannerDeviceSet = deviceManager.devicesFlow
                val activeRetailRfidReaderDeviceSet = deviceManager.readersFlow
                // The scanner session is built from both device flows, barcode scanners and RFID
                // readers.
                val barcodeScannerSession = BarcodeScannerSession(
                    activeRetailScannerDeviceSet,
                    activeRetailRfidReaderDeviceSet
                )

                // The use case and sub-location come from the activity contract, not from fragment
                // arguments.
                val contract = getContract(fragment)

                val useCase = contract.useCase
                val locationId = contract.subLocationId

                // The use case passed here decides which notice and shipment repository
                // implementations the model gets.
                val noticeRepository: NoticeRepository = ShipmentRepositoryModule.provideNoticeRepository(appContext, contract.useCase)
                val shipmentRepository: ShipmentRepository = ShipmentRepositoryModule.provideShipmentRepository(appContext, contract.useCase)

                val model = NorneVelViewModel(
                    useCase,
                    locationId,
                    noticeRepository,
                    shipmentRepository,
                    getRfidReaderLiveData(appContext),
                    barcodeScannerSession
                )
                // start() runs only when the factory creates a model. A stored instance that
                // outlives a configuration change is returned without starting it again.
                if (model is StartableViewModel) {
                    model.start()
                }
                // The unchecked cast holds because get() below only ever requests
                // NorneVelViewModel.
                return model as T
            }
        }).get(NorneVelViewModel::class.java)
    }

    /**
     * Returns the contract for the fragment.
     */
    private fun getContract(fragment: NorneVelFragment): NorneVelFragment.Contract {
        // The contract is looked up on the hosting activity, not on the fragment or a parent
        // fragment.
        return Preconditions.assertContract(
            fragment.requireActivity(), NorneVelFragment.Contract::class.java
        )
    }

    /**
     * Returns a live data for the current selected RFID reader device.
     */
    private fun getRfidReaderLiveData(context: Context) =
        RfidReaderManagerModule.get(context).currentRfidReaderV2
}
