/*
 * Wires the pickup load screen to its host activity. The activity must implement
 * LoadFragment.Contract. The contract supplies the pickup location id and receives the view
 * model's completion event. The view model is built through a ViewModelProvider factory, which
 * runs only when the fragment's ViewModelStore has no LoadViewModel yet. So the loading blocks are
 * built and loading starts once per stored instance. The pickup session itself is built only
 * later, when LoadViewModel calls the createSession lambda after its loading blocks finish.
 */
package com.galneto.retail.dravavex.pickups.load

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.pickups.session.PickupsSessionModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.pickups.scan.ScanActivity
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

object LoadModule {

    /**
     * Suspends, and reads the connected reader and the ignore-unknown-labels setting each time it
     * runs, so they reflect their state when loading reaches session creation. The definition of
     * every EPCIS.Disposition.all() value is passed as blacklisted.
     */
    private suspend fun createSession(app: Application, pickupInLocationId: String) = PickupsSessionModule.createSession(
        PickupsSessionModule.Config(
            app = app,
            scope = setOf(LoadActivity::class, ScanActivity::class),
            connectedReader = RfidReaderManagerModule.get(app).currentRfidReaderV2,
            ignoreUnknownArticles = SettingsRepositoryModule.provideRepository(app)
                .get(Settings.IsIgnoreUnknownLabelsEnabled),
            pickupInLocationId = pickupInLocationId,
            blacklistedStockDispositions = EPCIS.Disposition.all().map { elt -> elt.definition },
            countLimit = 10_000
        )
    )

    /**
     * Calling currentViewModel here creates and starts the view model if the fragment has none
     * yet, so connecting also triggers loading.
     */
    fun connectToContract(fragment: LoadFragment) {
        val contract: LoadFragment.Contract = getContract(fragment.requireActivity())
        contract.connectOnLoadingCompleteEvent(
            currentViewModel(fragment).onLoadingCompleteEvent
        )
    }

    fun currentViewModel(fragment: LoadFragment): LoadViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The activity and contract are resolved inside create, so requireActivity
                    // must succeed whenever the view model is first requested.
                    val activity = fragment.requireActivity()
                    val contract: LoadFragment.Contract = getContract(activity)
                    val application = activity.application
                    // The id is read once here and captured by the session lambda, so a later
                    // contract change does not affect this instance.
                    val pickupInLocationId: String = pickupLocationIdOf(contract)
                    val loadingBlocks = LoadingBlocksModule.Builder(application)
                        .dateTimeCheckLoadingBlock()
                        .dalbeDorLoadingBlock()
                        .build()
                    // start() runs before the provider caches the instance. A cached instance
                    // returned later is not started again.
                    return LoadViewModel(loadingBlocks) {
                        createSession(application, pickupInLocationId)
                    }.also { it.start() } as T
                }
            }
        ).get(LoadViewModel::class.java)
    }

    private fun getContract(activity: FragmentActivity): LoadFragment.Contract =
        Preconditions.assertContract(activity, LoadFragment.Contract::class.java)

    private fun pickupLocationIdOf(contract: LoadFragment.Contract) = contract.pickupInLocationId
}
