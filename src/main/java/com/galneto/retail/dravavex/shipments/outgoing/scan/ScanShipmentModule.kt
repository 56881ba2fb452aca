/*
 * Connects the scan-shipment screen to its host activity and builds its view model from
 * application-level repositories. connectToContract gets the fragment's view model through
 * currentViewModel and passes four of its events to the activity's contract, so the activity can
 * act on navigation and finish events. The factory builds a send-shipment session config from the
 * contract's shipment identifier, the application, a reader stream and one setting. It then
 * creates and starts the view model once for each fragment view-model store.
 */
package com.galneto.retail.dravavex.shipments.outgoing.scan

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.session.SendShipmentSessionModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule

internal object ScanShipmentModule {

    /**
     * The cast throws ClassCastException if the host activity does not implement the contract. The
     * events passed on are the ones held by the single view model stored for this fragment.
     */
    fun connectToContract(fragment: ScanShipmentFragment) {
        (fragment.requireActivity() as ScanShipmentFragment.Contract).let {
            currentViewModel(fragment).apply {
                it.connectNavigateToShipmentDescriptionEvent(navigateEvent)
                it.connectBackNavigationEvent(navigateBackEvent)
                it.connectFinishScanningWithEditOnEvent(finishScreenAndNavigateEvent)
                it.connectFinishScanningWithErrorEvent(finishScanningWithErrorEvent)
            }
        }
    }

    /**
     * ViewModelProvider calls the factory only when the fragment has no stored
     * ScanShipmentViewModel, so setup and start happen once and later calls get that same
     * instance.
     */
    fun currentViewModel(fragment: ScanShipmentFragment): ScanShipmentViewModel {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // modelClass is ignored, and the result is always a ScanShipmentViewModel cast to T.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = fragment.requireContext().applicationContext
                val contract = contractFromActivity(fragment.requireActivity())

                val settingsRepository =
                    SettingsRepositoryModule.provideRepository(context)

                val config = SendShipmentSessionModule.Config(
                    shipmentIdentifierOf(contract),
                    fragment.requireActivity().application,
                    currentRfidReader(context),
                    settingsRepository.get(Settings.IsIgnoreUnknownLabelsEnabled)
                )

                // start runs right after construction, before the provider stores the instance and
                // returns it.
                return ScanShipmentViewModel(
                    shipmentIdentifierOf(contract),
                    config.connectedReader,
                    destinationRepositoryOf(context),
                    isEditMode(contract),
                    SendShipmentSessionModule.provideSendShipmentSession(config),
                    ArticleRepositoryModule.getArticleRepository(context),
                    TDTModule.getInstance().provideTDT()
                ).also(StartableViewModel::start) as T
            }
        }

        return ViewModelProvider(fragment, factory).get(ScanShipmentViewModel::class.java)
    }

    private fun contractFromActivity(activity: FragmentActivity): ScanShipmentFragment.Contract {
        return Preconditions.assertContract(activity, ScanShipmentFragment.Contract::class.java)
    }

    private fun isEditMode(contract: ScanShipmentFragment.Contract): Boolean {
        return contract.editMode
    }

    private fun shipmentIdentifierOf(contract: ScanShipmentFragment.Contract): ShipmentIdentifier {
        return contract.shipmentIdentifier
    }

    private fun currentRfidReader(context: Context) : LiveData<RfidReaderV2> {
        // The manager gives null while no reader is selected; the session and view model take only
        // readers.
        return MediatorLiveData<RfidReaderV2>().apply {
            // Null readers are dropped, so the mediator keeps the last selected reader and has no
            // value until one is selected. MediatorLiveData observes the source only while the
            // mediator itself has active observers.
            addSource(RfidReaderManagerModule.get(context).currentRfidReaderV2) { reader -> reader?.let { value = it } }
        }
    }

    private fun destinationRepositoryOf(context: Context): DestinationRepository {
        return DestinationRepositoryModule.provideDestinationRepository(context)
    }
}
