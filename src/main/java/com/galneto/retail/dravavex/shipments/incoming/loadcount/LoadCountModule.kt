/*
 * Sets up the load-count screen by building one LoadCountViewModel per fragment through a
 * ViewModelProvider factory. That view model later calls back into createSession to build a
 * LoadingCoordinator, configured from the sub location id in the activity intent and from stored
 * settings. connectToContract and provideLoadingState both go through currentViewModel, so they
 * share the first instance created. The host activity must carry the sub location id extra and be
 * usable as LoadCountFragment.Contract.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadcount

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import datecheck.DateCheckerFactory.INSTANCE as DateCheckerModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.count.LoadingCoordinator
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.shipments.incoming.check.CheckActivity
import com.galneto.retail.dravavex.shipments.incoming.count.CountActivity
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

object LoadCountModule {
    internal suspend fun createSession(
        app: Application,
        locationId: String
    ): LoadingCoordinator {
        // The three activities of the incoming shipment flow are handed to the session config as
        // its scope classes.
        val scopeClasses = setOf(
            LoadCountActivity::class,
            CountActivity::class,
            CheckActivity::class
        )

        val settingsRepository = SettingsRepositoryModule.provideRepository(app)

        return PriraLorSessionModule.createSession(
            PriraLorSessionModule.Config(
                app,
                locationId,
                scopeClasses,
                DateCheckerModule.createChecker(),
                RfidReaderManagerModule.get(app).currentRfidReaderV2,
                expectedStockMaxAge = SettingsRepositoryModule.provideRepository(app)
                    .get(Settings.ExpectedStockOutdatedTimestamp),
                shippingNoticeExpirationInDays = settingsRepository.get(Settings.ShippingNoticeExpirationInDays),
                ignoreUnknownArticles = SettingsRepositoryModule.provideRepository(app).get(Settings.IsIgnoreUnknownLabelsEnabled),
                blacklistedStockDispositions = settingsRepository.get(Settings.ShippingDispositionFilter),
                feedbackRateLimitMs = 10_000,
                countLimit = 10_000,
            )
        )
    }

    internal fun readSubLocationId(activity: FragmentActivity): String {
        // Throws when the extra is missing, and this runs inside the factory, so opening the
        // screen without a sub location id fails when the view model is created.
        return activity.intent.getStringExtra("EXTRA_SUB_LOCATION_ID")
            ?: throw IllegalStateException("Cannot start LoadCountActivity without a sub location id!")
    }

    fun connectToContract(fragment: LoadCountFragment) {
        // The host activity is taken as the contract and receives the done event, which fires both
        // on LoadingStatus.Done and on a tap of navigate to count.
        val contract = requireContract(fragment.requireActivity())
        val viewModel = currentViewModel(fragment)

        contract.connectOnLoadingDoneEvent(viewModel.onLoadingDoneEvent)
    }

    fun currentViewModel(fragment: LoadCountFragment): LoadCountViewModel {
        // The factory runs only when the fragment's ViewModelStore holds no LoadCountViewModel
        // yet, so the intent read and start() happen once per view model, not on every call.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val app = fragment.requireActivity().application as DravaVexApp
                val locationId = readSubLocationId(fragment.requireActivity())

                // The factory ignores modelClass and always builds a LoadCountViewModel, which is
                // why the cast is unchecked.
                @Suppress("UNCHECKED_CAST")
                val viewModel = LoadCountViewModel(
                    LoadingBlocksModule
                        .Builder(app)
                        .dateTimeCheckLoadingBlock()
                        .build()
                ) {
                    // The session is built only when the view model invokes this lambda, using the
                    // locationId captured when the factory ran.
                    createSession(app, locationId)
                }
                viewModel.start()
                return viewModel as T
            }
        }

        return ViewModelProvider(fragment, factory).get(LoadCountViewModel::class.java)
    }


    /**
     * Goes through currentViewModel, so calling this first also creates and starts the view model.
     */
    fun provideLoadingState(fragment: LoadCountFragment): LiveData<LoadingWidgetViewState> {
        val viewModel = currentViewModel(fragment)
        return viewModel.loadingState
    }

    private fun requireContract(activity: FragmentActivity): LoadCountFragment.Contract {
        return Preconditions.assertContract(activity, LoadCountFragment.Contract::class.java)
    }
}
