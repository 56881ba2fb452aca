/*
 * Wires the incoming-shipment count screen to its host activity and builds its view model. The
 * fragment gets a CountViewModel scoped to itself from currentViewModel, which creates and starts
 * it on first use. Then connectToContract and the propagate methods pass LiveData events up to the
 * activity, which must implement CountFragment.Contract. The view model and provideJustCountedInfo
 * both read the same PriraLorSessionModule.instance session.
 */
package com.galneto.retail.dravavex.shipments.incoming.count

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import app.lifecycle.throttle
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel
import com.galneto.retail.domain.observation.ObservationRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import app.garderen.ExpectedInShipmentModel
import app.difference.DifferenceListOptionModel
import com.galneto.retail.dravavex.widget.differencelist.optionlist.Gtin

object CountModule {
    /**
     * This goes through currentViewModel, so calling it first also creates and starts the view
     * model; the activity then observes both navigation events.
     */
    fun connectToContract(fragment: CountFragment) {
        val contract = requireContract(fragment.requireActivity())
        val viewModel = currentViewModel(fragment)
        contract.connectToNavigateToCheckEvent(
            viewModel.navigateToCheckEvent
        )
        contract.connectToNavigateToQuadaTiaEvent(
            viewModel.navigateToQuadaTiaEvent
        )
    }

    fun currentViewModel(fragment: CountFragment): CountViewModel {
        // ViewModelProvider calls the factory only when the fragment's store has no CountViewModel
        // yet, so dependencies are resolved and start() runs once per instance, not on every call
        // or configuration change.
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val applicationContext = fragment.requireContext().applicationContext
                    val settingsRepository = SettingsRepositoryModule.provideRepository(applicationContext)

                    return CountViewModel(
                        priraLorSession = PriraLorSessionModule.instance,
                        observationRepository = ObservationRepositoryModule.provideObservationRepository(
                            applicationContext
                        ),
                        noticeRepository = ShipmentRepositoryModule.provideNoticeRepository(
                            applicationContext
                        ),
                        currentReader = RfidReaderManagerModule.get(
                            applicationContext
                        ).currentRfidReaderV2 as LiveData<RfidReaderV2>,
                        warnOnNoticesPossiblyNotSelected = settingsRepository.get(
                            Settings.ShippingWarnNoticesPossiblyNotSelected
                        ),
                        isPrintFeatureEnabled = settingsRepository.get(
                            Settings.IsPrintEnabled
                        ),
                        isPrintMissingLabelsEnabled = settingsRepository.get(Settings.IsPrinterShipmentsPrintMissingLabelsShown),
                    ).apply {
                        // Starting here, before the provider stores the instance, means every
                        // caller receives a view model that is already running.
                        start()
                    } as T
                }
            }
        ).get(CountViewModel::class.java)
    }

    /**
     * This reads justCountedInfo directly from the shared session, not through the view model, and
     * passes it through throttle with 50L.
     */
    fun provideJustCountedInfo(): LiveData<JustCountedInfoModel> {
        val session = PriraLorSessionModule.instance
        return session.justCountedInfo.throttle(50L)
    }

    /**
     * Each propagate method hands an event LiveData made by the fragment to the activity contract
     * unchanged. The fragment must be attached, because requireActivity throws when it is not.
     */
    fun propagateOverLongPressedEventUp(
        fragment: CountFragment,
        event: LiveData<Gtin>,
    ) {
        val contract = requireContract(fragment.requireActivity())
        contract.connectToOverLongPressedEvent(event)
    }

    fun propagateJustCountedItemLongPressedEventUp(
        fragment: CountFragment,
        event: LiveData<String>,
    ) {
        val contract = requireContract(fragment.requireActivity())
        contract.connectToJustCountedItemLongPressedEvent(event)
    }

    fun propagateOptionItemTappedEventUp(
        fragment: CountFragment,
        event: LiveData<ExpectedInShipmentModel>,
    ) {
        val contract = requireContract(fragment.requireActivity())
        contract.connectToOptionItemTappedEvent(event)
    }

    fun propagateOptionLongPressedEventUp(
        fragment: CountFragment,
        event: LiveData<DifferenceListOptionModel>,
    ) {
        val contract = requireContract(fragment.requireActivity())
        contract.connectToOptionHeaderLongPressedEvent(event)
    }


    /**
     * Returns the activity typed as the contract; what happens when the activity does not
     * implement it is up to Preconditions.assertContract.
     */
    private fun requireContract(activity: FragmentActivity): CountFragment.Contract =
        Preconditions.assertContract(activity, CountFragment.Contract::class.java)
}
