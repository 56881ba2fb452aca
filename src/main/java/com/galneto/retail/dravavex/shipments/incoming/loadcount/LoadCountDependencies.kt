/*
 * Builds the loading view model for the shipment load screen and links it to the host activity.
 * getViewModel creates a fragment-scoped LoadingViewModel whose loading lambda reads settings and
 * calls IncomingShipmentLoader.load for the host's location. initListener hands that model's
 * completionEvent to the host's LoadCountFragment.Listener, and getEventSource exposes its
 * viewState. Both getViewModel and initListener get the listener from find and cast it to
 * LoadCountFragment.Listener.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadcount

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData as D_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.shipments.incoming.check.CheckActivity
import com.galneto.retail.dravavex.shipments.incoming.count.CountActivity
import connection.ConnectionStateRepository
import datecheck.DateCheckerFactory
import incomingshipment.IncomingShipmentLoader
import lookup.find
import app.settings2.SettingsRepository
import app.settings2.createSettingsRepository
import sync.LoadingChecks
import sync.SyncState
import app.loading4.LoadingViewModel

object LoadCountDependencies {

    /**
     * This is a suspend function, so it can only run from coroutine code such as the loading
     * lambda built in getViewModel.
     */
    private suspend fun buildRepository(
        applicationContext: Application, locationId: String): Any? {

        val acceptableCompletionActivities =
            setOf(
                LoadCountActivity::class,
                CountActivity::class,
                CheckActivity::class
            )


        val settingsRepository: SettingsRepository = createSettingsRepository(applicationContext)
        // Each !! throws a NullPointerException if its setting has no value. The
        // disposition-filter cast throws if that value is null or is not a MutableList, so in
        // either case the load never reaches IncomingShipmentLoader.
        val config = IncomingShipmentLoader.Config(
            applicationContext,
            locationId,
            acceptableCompletionActivities,
            DateCheckerFactory.createChecker(),
            ConnectionStateRepository.get(applicationContext).connectionStates(),
            (createSettingsRepository(applicationContext).getSettingValue(Settings.ExpectedStockOutdatedTimestamp) as Long?)!!,
            (settingsRepository.getSettingValue(Settings.ShippingNoticeExpirationInDays) as Int?)!!,
            (createSettingsRepository(applicationContext).getSettingValue(Settings.IsIgnoreUnknownLabelsEnabled) as Boolean?)!!,
            (createSettingsRepository(applicationContext).getSettingValue(Settings.LantaTecByMasterData) as Boolean?)!!,
            settingsRepository.getSettingValue(Settings.ShippingDispositionFilter) as MutableList<String?>,
            pageSize = 10000,
        )


        return IncomingShipmentLoader.load(config)
    }

    private fun getListener(activity: FragmentActivity): LoadCountFragment.Listener {
        // The cast throws if find returns null or anything that is not a Listener.
        return find(activity, LoadCountFragment.Listener::class.java) as LoadCountFragment.Listener
    }

    fun initListener(fragment: LoadCountFragment) {
        val listener = getListener(fragment.requireActivity())
        listener.onCountRequested(getViewModel(fragment).completionEvent)
    }

    fun getViewModel(fragment: LoadCountFragment): LoadingViewModel {
        // The factory runs only when the fragment's ViewModelStore holds no LoadingViewModel yet.
        // Later calls from initListener and getEventSource, and calls after a configuration
        // change, get that same stored instance back.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                val app = fragment.requireActivity().application as DravaVexApp
                val listener = getListener(fragment.requireActivity())
                // The listener is captured here, but its locationId is read only when the lambda
                // runs.
                val viewModel = LoadingViewModel(
                    LoadingChecks.Builder(app)
                        .addDateTimeOfflineCheck()
                        .build()
                ) { buildRepository(app, listener.locationId) }
                viewModel.release()

                return viewModel as T
            }
        }).get(
            LoadingViewModel::class.java
        )


    }

    fun getEventSource(fragment: LoadCountFragment): D_2<SyncState> {
        // This returns the same instance's state that initListener wires up, because after the
        // first call getViewModel returns the stored view model.
        return getViewModel(fragment).viewState
    }
}
